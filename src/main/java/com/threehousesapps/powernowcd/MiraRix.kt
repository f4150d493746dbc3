package com.threehousesapps.powernowcd

import android.os.Bundle
import app.mirarix.Constants
import app.mirarix.GameScreen
import app.mirarix.ScoreSubmitter
import app.rewards.ui.MiraRixAdRunnable
import app.rewards.ui.MiraRixAppsClickListener
import app.rewards.ui.MiraRixCloseClickListener
import app.rewards.ui.MiraRixRewardListener
import app.rewards.ui.MiraRixSurveyClickListener
import b.f.a.o.a.AndroidApplication
import com.google.android.gms.ads.InterstitialAd
import common.calls.CommonCalls

/** Hosts the tile game; a round that ends on a wrong tap submits its score here. */
class MiraRix : AndroidApplication(), ScoreSubmitter {
    var interstitialAd: InterstitialAd? = null
    var earnedPowers = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        interstitialAd = InterstitialAd(this)
        CommonCalls.loadInterstitial(interstitialAd)
        // The game reads the screen size while it is created.
        Constants.setScreenSize(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        initialize(GameScreen(this))
    }

    override fun submitScore(score: Int) {
        val value = score
        val powers = GameRound.powersAfter(this, value)
        GameRound.submitScore(this, intent.getStringExtra("idGame") ?: "game-2", score)
            .addOnCompleteListener(MiraRixRewardListener<Void>(this, score, value, powers))
        earnedPowers = value
        GameRound.showOfferDialog(this, { dialog, store -> MiraRixSurveyClickListener(this, dialog, store) },
            { dialog, store -> MiraRixAppsClickListener(this, dialog, store) }, { MiraRixCloseClickListener(this, it) })
        runOnUiThread(MiraRixAdRunnable(this))
    }
}
