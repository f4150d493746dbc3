/*
 * Hosts the bird game and receives its round-end callback. At each round end it reckons the powers
 * earned and writes the score to the ranking, which locks the game. It then shows the offer dialog
 * and queues the ad runnable.
 */
package com.threehousesapps.powernowcd

import android.os.Bundle
import app.game.client.ZombieBirdGame
import app.game.client.core.state.RoundEndListener
import app.rewards.ui.ZombieBirdAdRunnable
import app.rewards.ui.ZombieBirdAppsClickListener
import app.rewards.ui.ZombieBirdCloseClickListener
import app.rewards.ui.ZombieBirdRewardListener
import app.rewards.ui.ZombieBirdSurveyClickListener

class ZombieBird : GameActivity("game-1"), RoundEndListener {
    lateinit var game: ZombieBirdGame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        game = ZombieBirdGame(this)
        initialize(game)
    }

    /** A round's end: the score to the ranking, its powers, the offer dialog and the ad or notice. */
    override fun onRoundEnd(score: Int) {
        // The stored powers plus one per point: 40 stored and a score of 7 give 47.
        val powers = GameRound.powersAfter(this, score)
        // The reward listener runs once the ranking write finishes, whether or not it succeeded.
        GameRound.submitScore(this, score).addOnCompleteListener(ZombieBirdRewardListener<Void>(this, score, score, powers))
        GameRound.showOfferDialog(this, { dialog, store -> ZombieBirdSurveyClickListener(this, dialog, store) },
                { dialog, store -> ZombieBirdAppsClickListener(this, dialog, store) }, { dialog -> ZombieBirdCloseClickListener(this, dialog) })
        // runOnUiThread runs the ad step on the main thread.
        runOnUiThread(ZombieBirdAdRunnable(this))
    }
}
