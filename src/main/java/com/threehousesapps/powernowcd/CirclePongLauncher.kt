package com.threehousesapps.powernowcd

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.InterstitialAd
import common.calls.CommonCalls

class CirclePongLauncher : Activity() {
    var interstitialAd: InterstitialAd? = null
    var earnedPowers = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        interstitialAd = InterstitialAd(this)
        CommonCalls.loadInterstitial(interstitialAd)
    }
}
