package app.rewards.ui

import android.view.Gravity
import android.view.ViewGroup
import b.i.a.g
import com.startapp.android.publish.adsCommon.StartAppAd
import com.threehousesapps.powernowcd.R
import com.threehousesapps.powernowcd.ZombieBird

class ZombieBirdAdRunnable(val activity: ZombieBird) : Runnable {
    override fun run() {
        // interstitialAd must be set before this runs, or the !! throws.
        if (activity.interstitialAd!!.isLoaded) {
            activity.interstitialAd!!.show()
        } else {
            StartAppAd.showAd(activity.applicationContext)
            // The power notice appears only on the fallback path. After an interstitial,
            // earnedPowers is kept for later.
            if (activity.earnedPowers > 0) {
                val params = g.b_2()
                params.e = R.drawable.only_power_36
                params.f = R.color.md_grey_800
                params.h = 8000L
                params.b = String.format(activity.getString(R.string.message_10), activity.earnedPowers)
                params.i = Gravity.BOTTOM
                val notice = g(activity, params, null)
                // Bottom notices go into the content view, others into the decor view
                if (notice.a != null) {
                    val decor = activity.window.decorView as ViewGroup
                    val content = decor.findViewById<ViewGroup>(android.R.id.content)
                    // addView throws if the view already has a parent, so a notice that is already
                    // attached is skipped.
                    if (notice.a.parent == null) {
                        if (notice.a.j == Gravity.BOTTOM)
                            content.addView(notice.a)
                        else
                            decor.addView(notice.a)
                    }
                }
                activity.earnedPowers = 0
            }
        }
    }
}
