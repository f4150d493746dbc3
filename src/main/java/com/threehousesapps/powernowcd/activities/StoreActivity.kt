/*
 * Builds the store list: a RecyclerView on a NotificationAdapter over items, then a single read of
 * the notifications node fills items with offers ordered by key, puts an AdView before each run of
 * three, and refreshes the adapter once.
 */
package com.threehousesapps.powernowcd.activities

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NotificationAdapter
import app.models.Notification
import app.util.AppUtils
import com.google.android.gms.ads.AdView
import com.threehousesapps.powernowcd.R

/** The offers: the "notifications" node, with an AdView row at every position divisible by 4. */
class StoreActivity : Activity() {
    /**
     * Holds AdView and Notification rows together, hence the element type Any?; the callback in
     * onCreate appends to it after the adapter has been built on it.
     */
    val items = mutableListOf<Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        title = getString(R.string.store)
        val adapter = NotificationAdapter(this, items)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // A null node yields no offers; the final check then sees size 0, so the list holds one
        // AdView.
        AppUtils.readOnce("notifications") { value ->
            @Suppress("UNCHECKED_CAST")
            for (offer in (value as Map<String, Map<String, Any?>>?)?.toSortedMap()?.values.orEmpty()) {
                // The check runs before each offer, so sizes 0, 4, 8 and so on take an ad.
                if (items.size % 4 == 0) items.add(AdView(this))
                // Absent fields stay null, since ?.toString() is skipped on null.
                items.add(Notification(offer["title"]?.toString(), offer["description"]?.toString(), offer["category"]?.toString()))
            }
            // 6 offers fill 1-3 and 5-7, so the ads stand at 0, 4 and 8.
            if (items.size % 4 == 0) items.add(AdView(this))
            // Called once after the whole batch rather than per row.
            adapter.notifyDataSetChanged()
        }
    }
}
