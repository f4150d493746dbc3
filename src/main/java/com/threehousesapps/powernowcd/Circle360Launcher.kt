package com.threehousesapps.powernowcd

import android.os.Bundle
import app.adapter.DialogExitClickListener
import app.game.listener.MainGame
import app.platform.bridge.PlatformBridge
import app.rewards.ui.Circle360AdRunnable
import app.rewards.ui.Circle360AppsClickListener
import app.rewards.ui.Circle360SurveyClickListener

class Circle360Launcher : GameActivity("game-3"), PlatformBridge {
    var adsActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(MainGame(this))
    }

    override fun setActive(active: Boolean) {
        adsActive = active
    }

    /** A round's end: its score goes to the ranking (which locks the game), then the offers and the ad. */
    override fun submitScore(score: Int) {
        GameRound.submitScore(this, score)
        GameRound.showOfferDialog(this, { dialog, store -> Circle360SurveyClickListener(this, dialog, store) },
            { dialog, store -> Circle360AppsClickListener(this, dialog, store) }, { dialog -> DialogExitClickListener(dialog) })
        if (adsActive) runOnUiThread(Circle360AdRunnable(this))
    }
}
