/*
 * Shows a screen titled with the "title" extra of the intent that opened it.
 */
package com.threehousesapps.powernowcd.activities

import android.app.Activity
import android.os.Bundle

/** The screen game-5 opens. */
class FlyBallNowActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
    }
}
