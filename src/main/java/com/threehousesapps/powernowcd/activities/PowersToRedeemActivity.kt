package com.threehousesapps.powernowcd.activities

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import app.adapter.RecordsAdapter
import com.google.android.gms.ads.InterstitialAd

/** The powers waiting to be redeemed: powers-to-redeem/<uid>. */
class PowersToRedeemActivity : Activity() {
    var powersText: TextView? = null
    var adapter: RecordsAdapter? = null
    var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        @JvmStatic
        fun dismissProgress(activity: PowersToRedeemActivity) {
        }
    }
}
