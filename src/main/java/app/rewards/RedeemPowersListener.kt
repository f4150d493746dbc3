/*
 * Finishes a redeem once an earlier task completes: on success it deletes the user's
 * powers-to-redeem node. Only when that delete succeeds does it store the new powers value, clear
 * the pending flag and the list, and show the coins message. The progress dialog is dismissed on
 * every path.
 */
package app.rewards

import android.view.View
import android.widget.Toast
import app.util.AppUtils
import common.calls.CommonCalls
import app.sdk.Preferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.threehousesapps.powernowcd.R
import com.threehousesapps.powernowcd.activities.PowersToRedeemActivity
import java.util.Locale

class RedeemPowersListener(private val activity: PowersToRedeemActivity, private val powers: Int, private val coins: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            AppUtils.getDatabase().child("powers-to-redeem").child(
                    Preferences.getUserUid(activity)).removeValue().addOnCompleteListener { removal: Task<Void?> ->
                if (removal.isSuccessful) {
                    Preferences.saveIntPref(activity, "powers", powers)
                    activity.powersText!!.visibility = View.INVISIBLE
                    Preferences.saveBooleanPref(activity, "pendingCoins", false)
                    activity.adapter!!.entries.clear()
                    activity.adapter!!.notifyDataSetChanged()
                    Toast.makeText(activity, String.format(Locale.getDefault(), activity.getString(R.string.message_10), coins), Toast.LENGTH_LONG).show()
                } else Toast.makeText(activity, R.string.message_error_2, Toast.LENGTH_LONG).show()
                // Runs after either removal outcome: progress ends, then a loaded interstitial is
                // shown or, if it is not yet loaded, a load is started.
                PowersToRedeemActivity.dismissProgress(activity)
                if (activity.interstitialAd != null) if (activity.interstitialAd!!.isLoaded) activity.interstitialAd!!.show() else CommonCalls.loadInterstitial(activity.interstitialAd)
            }
        } else {
            // A failed first task skips the delete and shows no ad.
            PowersToRedeemActivity.dismissProgress(activity)
            Toast.makeText(activity, R.string.message_error_2, Toast.LENGTH_LONG).show()
        }
    }
}
