package app.adapter

import android.app.AlertDialog
import android.content.Intent
import android.view.View

class StoreOfferClickListener(private val adapter: GameListAdapter, private val dialog: AlertDialog, private val intent: Intent) : View.OnClickListener {
    override fun onClick(v: View) {
        // The dialog is closed before launching. The extra marks this launch as the apps offer.
        dialog.cancel()
        intent.putExtra("showOfferApps", true)
        adapter.activity.startActivity(intent)
    }
}
