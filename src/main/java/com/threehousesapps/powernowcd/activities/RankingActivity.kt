package com.threehousesapps.powernowcd.activities

import android.app.Activity
import android.os.Bundle

/** A game's ranking; opened with title, idGame and color (an Int). */
class RankingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
    }
}
