package com.threehousesapps.powernowcd

import app.adapter.DialogExitClickListener
import app.rewards.ui.Circle360AdRunnable
import app.rewards.ui.Circle360AppsClickListener
import app.rewards.ui.Circle360SurveyClickListener

class Circle360Launcher : CircleGameLauncher("game-3") {

    /** A round's end: its score goes to the ranking (which locks the game), then the offers and the ad. */
    override fun submitScore(score: Int) {
        GameRound.submitScore(this, score)
        GameRound.showOfferDialog(this, { dialog, store -> Circle360SurveyClickListener(this, dialog, store) },
            { dialog, store -> Circle360AppsClickListener(this, dialog, store) }, { dialog -> DialogExitClickListener(dialog) })
        if (adsActive) runOnUiThread(Circle360AdRunnable(this))
    }
}
