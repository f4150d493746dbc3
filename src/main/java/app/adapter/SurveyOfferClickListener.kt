/*
 * Closes the dialog, then starts the given intent from the adapter's activity with
 * showOfferSurveys set to true.
 */
package app.adapter

import android.content.Intent
import android.view.View
import android.app.AlertDialog

class SurveyOfferClickListener(private val adapter: GameListAdapter, private val dialog: AlertDialog, private val intent: Intent) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.cancel()
        intent.putExtra("showOfferSurveys", true)
        adapter.activity.startActivity(intent)
    }
}
