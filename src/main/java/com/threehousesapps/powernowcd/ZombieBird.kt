package com.threehousesapps.powernowcd

import android.os.Bundle
import app.game.client.ZombieBirdGame
import app.game.client.core.state.RoundEndListener
import app.rewards.ui.ZombieBirdAdRunnable
import app.rewards.ui.ZombieBirdAppsClickListener
import app.rewards.ui.ZombieBirdCloseClickListener
import app.rewards.ui.ZombieBirdRewardListener
import app.rewards.ui.ZombieBirdSurveyClickListener
import b.f.a.o.a.AndroidApplication
import com.google.android.gms.ads.InterstitialAd
import common.calls.CommonCalls

class ZombieBird : AndroidApplication(), RoundEndListener {
    var interstitialAd: InterstitialAd? = null
    var earnedPowers = 0
    lateinit var game: ZombieBirdGame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        interstitialAd = InterstitialAd(this)
        CommonCalls.loadInterstitial(interstitialAd)
        game = ZombieBirdGame(this)
        initialize(game)
    }

    /** A round's end: the score to the ranking, its powers, the offer dialog and the ad or notice. */
    override fun onRoundEnd(score: Int) {
        val idGame = intent.getStringExtra("idGame") ?: ID_GAME
        val value = score
        val powers = GameRound.powersAfter(this, value)
        GameRound.submitScore(this, idGame, score).addOnCompleteListener(ZombieBirdRewardListener<Void>(this, score, value, powers))
        earnedPowers = value
        GameRound.showOfferDialog(this, { dialog, store -> ZombieBirdSurveyClickListener(this, dialog, store) },
                { dialog, store -> ZombieBirdAppsClickListener(this, dialog, store) }, { dialog -> ZombieBirdCloseClickListener(this, dialog) })
        runOnUiThread(ZombieBirdAdRunnable(this))
    }

    companion object {
        const val ID_GAME = "game-1"
    }
}
