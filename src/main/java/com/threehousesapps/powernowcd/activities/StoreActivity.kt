package com.threehousesapps.powernowcd.activities

import android.app.Activity
import android.os.Bundle

/** The offers: the "notifications" node. */
class StoreActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
