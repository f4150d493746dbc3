package common.calls

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

object CommonCalls {
    /** Asks the interstitial to load, so that a later call can show it. */
    @JvmStatic
    fun loadInterstitial(interstitialAd: InterstitialAd?) {
        interstitialAd?.loadAd(AdRequest.Builder().build())
    }
}
