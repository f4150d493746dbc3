/*
 * Logs a powers_in_circulation analytics event tagged social-reward for the current user once the
 * awaited task succeeds; failures log nothing, as only onSuccess is implemented.
 */
package app.rewards

import android.os.Bundle
import app.sdk.Preferences
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.threehousesapps.powernowcd.activities.SocialMediaRewardsActivity

class SocialRewardListener(private val activity: SocialMediaRewardsActivity) : OnSuccessListener<Void?> {
    override fun onSuccess(aVoid: Void?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "social-reward")
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Preferences.getUserUid(activity))
        // Every event carries the fixed value 60.
        bundle.putLong(FirebaseAnalytics.Param.VALUE, 60)
        FirebaseAnalytics.getInstance(activity).logEvent("powers_in_circulation", bundle)
    }
}
