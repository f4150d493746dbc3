/*
 * Shows an interstitial ad for the MiraRix activity when run, and falls back to StartAppAd when
 * that interstitial is not loaded. Only on the fallback path, if earnedPowers is positive, it
 * builds a bottom notice with the count and attaches it to the window. It then resets earnedPowers
 * to 0 so the same powers are not shown twice.
 */
package app.rewards.ui

import android.view.Gravity
import android.view.ViewGroup
import b.i.a.NoticeBar
import com.startapp.android.publish.adsCommon.StartAppAd
import com.threehousesapps.powernowcd.MiraRix
import com.threehousesapps.powernowcd.R

class MiraRixAdRunnable(val activity: MiraRix) : Runnable {
    override fun run() {
        // interstitialAd must be non-null here; because of the !! operator, run throws a
        // NullPointerException otherwise.
        if (activity.interstitialAd!!.isLoaded) {
            activity.interstitialAd!!.show()
        } else {
            StartAppAd.showAd(activity.applicationContext)
            // An earnedPowers of zero or below skips the notice, so only the fallback ad is shown.
            if (activity.earnedPowers > 0) {
                val params = NoticeBar.Params()
                params.icon = R.drawable.only_power_36
                params.backgroundColor = R.color.md_grey_800
                params.duration = 8000L
                // The message_10 resource is used as a format string and receives the earnedPowers
                // count.
                params.message = String.format(activity.getString(R.string.message_10), activity.earnedPowers)
                params.gravity = Gravity.BOTTOM
                val notice = NoticeBar(activity, params, null)
                // Bottom notices go into the content view, others into the decor view
                if (notice.view != null) {
                    val decor = activity.window.decorView as ViewGroup
                    val content = decor.findViewById<ViewGroup>(android.R.id.content)
                    // A view that already has a parent is skipped, since addView would reject a
                    // child attached elsewhere.
                    if (notice.view.parent == null) {
                        if (notice.view.gravity == Gravity.BOTTOM)
                            content.addView(notice.view)
                        else
                            decor.addView(notice.view)
                    }
                }
                // The reset sits outside the null-view check, so the count is cleared even when no
                // notice was attached.
                activity.earnedPowers = 0
            }
        }
    }
}
