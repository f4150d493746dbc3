package com.threehousesapps.powernowcd.activities

import android.app.Activity
import android.os.Bundle

/** Grants the social-media rewards. */
class SocialMediaRewardsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
