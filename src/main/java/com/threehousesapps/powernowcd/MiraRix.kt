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

/** Hosts the tile game; a round that ends on a wrong tap submits its score here. */
class MiraRix : GameActivity("game-2"), ScoreSubmitter {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The game reads the screen size while it is created.
        Constants.setScreenSize(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        initialize(GameScreen(this))
    }

    override fun submitScore(score: Int) {
        val powers = GameRound.powersAfter(this, score)
        GameRound.submitScore(this, score)
            .addOnCompleteListener(MiraRixRewardListener<Void>(this, score, score, powers))
        GameRound.showOfferDialog(this, { dialog, store -> MiraRixSurveyClickListener(this, dialog, store) },
            { dialog, store -> MiraRixAppsClickListener(this, dialog, store) }, { MiraRixCloseClickListener(this, it) })
        runOnUiThread(MiraRixAdRunnable(this))
    }
}
