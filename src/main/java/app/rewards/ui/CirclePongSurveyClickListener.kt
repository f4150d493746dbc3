/*
 * Closes the dialog, opens the intent's target with the showOfferSurveys flag, and finishes
 * CirclePongLauncher.
 */
package app.rewards.ui

import android.content.Intent
import android.view.View
import com.threehousesapps.powernowcd.CirclePongLauncher
import android.app.AlertDialog

class CirclePongSurveyClickListener(val activity: CirclePongLauncher, val dialog: AlertDialog, val intent: Intent) :
    View.OnClickListener {

    override fun onClick(view: View) {
        dialog.cancel()
        // The extra is set before startActivity, so the launched activity receives it.
        intent.putExtra("showOfferSurveys", true)
        activity.startActivity(intent)
        activity.finish()
    }

}
