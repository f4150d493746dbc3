package com.threehousesapps.powernowcd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameListAdapter
import app.models.Game
import app.sdk.Preferences
import app.util.ServerClock
import com.google.android.gms.ads.AdView
import com.threehousesapps.powernowcd.activities.PowersToRedeemActivity
import com.threehousesapps.powernowcd.activities.SocialMediaRewardsActivity
import com.threehousesapps.powernowcd.activities.StoreActivity

/** The launcher: the games list, with AdView rows at 2, 5 and 8, and the ways to the other screens. */
class MainActivity : Activity() {
    lateinit var adapter: GameListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val items = mutableListOf<Any>(
            Game("game-1", "Zombie Bird", "#2E7D32", false),
            Game("game-2", "Piano Tiles GO", "#6B58C4", false),
            AdView(this),
            Game("game-3", "Circle 360", "#E65100", false),
            Game("game-4", "Circle Pong", "#0277BD", false),
            AdView(this),
            Game("game-5", "Fly Ball Now", "#AD1457", true),
            Game("game-6", "Power Run", "#455A64", true),
            AdView(this))
        adapter = GameListAdapter(this, items)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        open(R.id.btnStore, StoreActivity::class.java)
        open(R.id.btnPowers, PowersToRedeemActivity::class.java)
        open(R.id.btnSocial, SocialMediaRewardsActivity::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Every game whose unlock time has passed on the server clock is playable again.
        val now = ServerClock.clock.now().time
        for (game in 1..GAME_COUNT) {
            if (Preferences.getLongPref(this, "timerCPGame$game", 555090) <= now) {
                Preferences.saveBooleanPref(this, "enableGame$game", true)
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun open(buttonId: Int, screen: Class<out Activity>) {
        findViewById<View>(buttonId).setOnClickListener { startActivity(Intent(this, screen)) }
    }

    companion object {
        const val GAME_COUNT = 6

        /** The break a game takes after a round before it can be played again. */
        const val GAME_BREAK_MILLIS = 30 * 60 * 1000L

        /** Locks a game after a round until the break has passed on the server clock. */
        @JvmStatic
        fun lockGame(context: Context, game: Int) {
            Preferences.saveBooleanPref(context, "enableGame$game", false)
            Preferences.saveLongPref(context, "timerCPGame$game", ServerClock.clock.now().time + GAME_BREAK_MILLIS)
        }
    }
}
