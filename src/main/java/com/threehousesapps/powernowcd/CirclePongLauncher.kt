package com.threehousesapps.powernowcd

import android.os.Bundle
import app.game.listener.MainGame
import app.platform.bridge.PlatformBridge
import app.rewards.ui.CirclePongAdRunnable
import app.rewards.ui.CirclePongAppsClickListener
import app.rewards.ui.CirclePongCloseClickListener
import app.rewards.ui.CirclePongRewardListener
import app.rewards.ui.CirclePongSurveyClickListener
import b.f.a.o.a.AndroidApplication
import com.google.android.gms.ads.InterstitialAd
import common.calls.CommonCalls

class CirclePongLauncher : AndroidApplication(), PlatformBridge {
    var interstitialAd: InterstitialAd? = null
    var earnedPowers = 0
    var adsActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        interstitialAd = InterstitialAd(this)
        CommonCalls.loadInterstitial(interstitialAd)
        initialize(MainGame(this))
    }

    override fun setActive(active: Boolean) {
        adsActive = active
    }

    /** A round's end: its score goes to the ranking (which locks the game) with its reward, then the offers and the ad. */
    override fun submitScore(score: Int) {
        val value = score
        val powers = GameRound.powersAfter(this, value)
        GameRound.submitScore(this, intent.getStringExtra("idGame") ?: "game-4", score)
            .addOnCompleteListener(CirclePongRewardListener<Void>(this, score, value, powers))
        earnedPowers = value
        GameRound.showOfferDialog(this, { dialog, store -> CirclePongSurveyClickListener(this, dialog, store) },
            { dialog, store -> CirclePongAppsClickListener(this, dialog, store) }, { dialog -> CirclePongCloseClickListener(this, dialog) })
        if (adsActive) runOnUiThread(CirclePongAdRunnable(this))
    }
}
