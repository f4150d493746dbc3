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
                val params: g.b_2
                params = g.b_2()
                params.e = R.drawable.only_power_36
                params.f = R.color.md_grey_800
                params.h = 8000L
                params.b = String.format(activity.getString(R.string.message_10), activity.earnedPowers)
                params.i = 80
                val snackbar = g(activity, params, null)
                // Bottom notices go into the content view, others into the decor view
                if (snackbar.a != null) {
                    val decor = activity.window.decorView as ViewGroup
                    val decorChild = decor.findViewById<ViewGroup>(android.R.id.content)
                    // addView throws if the view already has a parent, so a notice that is already
                    // attached is skipped.
                    if (snackbar.a!!.parent == null) {
                        if (snackbar.a!!.j == Gravity.BOTTOM)
                            decorChild.addView(snackbar.a!!)
                        else
                            decor.addView(snackbar.a!!)
                    }
                }
                activity.earnedPowers = 0
            }
        }
    }
}
