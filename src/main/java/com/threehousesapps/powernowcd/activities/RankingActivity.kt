package com.threehousesapps.powernowcd.activities

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RankingAdapter
import app.util.AppUtils
import com.threehousesapps.powernowcd.R

/** A game's ranking, ranking/<idGame>, best score first; opened with title, idGame and color (an Int). */
class RankingActivity : Activity() {
    // pointsMode: the rows ({"id", "s"}, other players' perhaps with n, p, c) carry no "posi".
    lateinit var adapter: RankingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        title = intent.getStringExtra("title")
        if (intent.hasExtra("color")) actionBar?.setBackgroundDrawable(ColorDrawable(intent.getIntExtra("color", 0)))
        adapter = RankingAdapter(this, true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        AppUtils.readOnce("ranking/" + intent.getStringExtra("idGame")) { value ->
            @Suppress("UNCHECKED_CAST")
            val rows = (value as Map<String, Map<String, Any>>?)?.toSortedMap()?.values.orEmpty()
            adapter.entries = rows.sortedByDescending { it["s"].toString().toInt() }
            adapter.notifyDataSetChanged()
        }
    }
}
