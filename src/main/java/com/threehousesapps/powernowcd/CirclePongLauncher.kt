package com.threehousesapps.powernowcd

import app.rewards.ui.CirclePongAdRunnable
import app.rewards.ui.CirclePongAppsClickListener
import app.rewards.ui.CirclePongCloseClickListener
import app.rewards.ui.CirclePongRewardListener
import app.rewards.ui.CirclePongSurveyClickListener

class CirclePongLauncher : CircleGameLauncher("game-4") {

    /** A round's end: its score goes to the ranking (which locks the game) with its reward, then the offers and the ad. */
    override fun submitScore(score: Int) {
        val powers = GameRound.powersAfter(this, score)
        GameRound.submitScore(this, score)
            .addOnCompleteListener(CirclePongRewardListener<Void>(this, score, score, powers))
        GameRound.showOfferDialog(this, { dialog, store -> CirclePongSurveyClickListener(this, dialog, store) },
            { dialog, store -> CirclePongAppsClickListener(this, dialog, store) }, { dialog -> CirclePongCloseClickListener(this, dialog) })
        if (adsActive) runOnUiThread(CirclePongAdRunnable(this))
    }
}
