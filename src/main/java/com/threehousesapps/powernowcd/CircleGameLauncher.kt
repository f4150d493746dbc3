package com.threehousesapps.powernowcd

import android.os.Bundle
import app.game.listener.MainGame
import app.platform.bridge.PlatformBridge

/** A launcher of the circle game: hosts MainGame and is its PlatformBridge. */
abstract class CircleGameLauncher(defaultIdGame: String) : GameActivity(defaultIdGame), PlatformBridge {
    var adsActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(MainGame(this))
    }

    override fun setActive(active: Boolean) {
        adsActive = active
    }
}
