package com.threehousesapps.powernowcd

import android.os.Bundle
import com.badlogic.gdx.backends.android.AndroidApplication
import com.google.android.gms.ads.InterstitialAd
import common.calls.CommonCalls

/** A game's activity: hosts its game, with the interstitial and the powers its last round earned. */
abstract class GameActivity(private val defaultIdGame: String) : AndroidApplication() {
    var interstitialAd: InterstitialAd? = null
    var earnedPowers = 0

    /** The game's id, as the games list passes it. */
    val idGame: String get() = intent.getStringExtra("idGame") ?: defaultIdGame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        interstitialAd = InterstitialAd(this)
        CommonCalls.loadInterstitial(interstitialAd)
    }
}
