/*
 * Closes the dialog, opens the intent's target with the showOfferSurveys flag, and finishes
 * ZombieBird.
 */
package app.rewards.ui

import android.content.Intent
import android.view.View
import com.threehousesapps.powernowcd.ZombieBird
import android.app.AlertDialog

class ZombieBirdSurveyClickListener(val activity: ZombieBird, val dialog: AlertDialog, val intent: Intent) :
    View.OnClickListener {

    override fun onClick(view: View) {
        dialog.cancel()
        // The extra is set before startActivity, so the launched activity receives it.
        intent.putExtra("showOfferSurveys", true)
        activity.startActivity(intent)
        activity.finish()
    }

}
