/*
 * Lists the user's pending power records, read once from powers-to-redeem/<uid>, and shows their
 * total. Redeeming writes one record of type "2" with that total and the current date under
 * records/<uid>. The write's listener gets the stored powers plus the total. A progress dialog
 * stays up from the redeem until dismissProgress clears it.
 */
package com.threehousesapps.powernowcd.activities

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RecordsAdapter
import app.rewards.RedeemPowersListener
import app.sdk.Preferences
import app.util.AppUtils
import com.google.android.gms.ads.InterstitialAd
import com.threehousesapps.powernowcd.R
import common.calls.CommonCalls

/** The powers waiting to be redeemed: powers-to-redeem/<uid>, records of t, v and d. */
class PowersToRedeemActivity : Activity() {
    var powersText: TextView? = null
    var adapter: RecordsAdapter? = null
    var interstitialAd: InterstitialAd? = null
    var progress: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_powers_to_redeem)
        title = getString(R.string.powers_to_redeem)
        powersText = findViewById(R.id.txtPowers)
        adapter = RecordsAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        interstitialAd = InterstitialAd(this)
        CommonCalls.loadInterstitial(interstitialAd)
        findViewById<View>(R.id.btnRedeem).setOnClickListener { redeem() }
        // The rows come in key order. An absent node gives an empty list.
        AppUtils.readOnce("powers-to-redeem/" + Preferences.getUserUid(this)) { value ->
            @Suppress("UNCHECKED_CAST")
            val rows = (value as Map<String, MutableMap<String, Any>>?)?.toSortedMap()?.values.orEmpty()
            // Rows are appended to whatever the adapter already holds.
            adapter!!.entries.addAll(rows)
            adapter!!.notifyDataSetChanged()
            powersText!!.text = getString(R.string.pending_powers, pending())
            // The total is hidden when the node has no rows.
            powersText!!.visibility = if (rows.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    /** The amount listed, read again at each redemption: nothing once the list is cleared. */
    private fun pending(): Int = adapter!!.entries.sumOf { it["v"].toString().toIntOrNull() ?: 0 }

    private fun redeem() {
        // Values that don't parse count as zero: v of 10, "5" and "x" total 15.
        val coins = pending()
        // A zero total shows no dialog and writes nothing.
        if (coins == 0) return
        progress = ProgressDialog.show(this, null, getString(R.string.redeeming))
        val record = hashMapOf<String, Any>("t" to "2", "v" to coins, "d" to AppUtils.currentDate())
        // The listener gets the new balance and the amount: 20 stored and 15 pending give 35 and
        // 15.
        AppUtils.getDatabase().child("records").child(Preferences.getUserUid(this)).push().setValue(record)
            .addOnCompleteListener(RedeemPowersListener(this, Preferences.getIntPref(this, "powers", 0) + coins, coins))
    }

    companion object {
        @JvmStatic
        fun dismissProgress(activity: PowersToRedeemActivity) {
            // Does nothing if no dialog is showing, and clears the field so a later call is a
            // no-op.
            activity.progress?.dismiss()
            activity.progress = null
        }
    }
}
