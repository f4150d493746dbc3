/*
 * Closes the dialog, opens the intent's target with the showOfferApps flag, and finishes
 * Circle360Launcher.
 */
package app.rewards.ui

import android.content.Intent
import android.view.View
import com.threehousesapps.powernowcd.Circle360Launcher
import android.app.AlertDialog

class Circle360AppsClickListener(val activity: Circle360Launcher, val dialog: AlertDialog, val intent: Intent) :
    View.OnClickListener {

    override fun onClick(view: View) {
        dialog.cancel()
        // The extra is set before startActivity, so the launched activity receives it.
        intent.putExtra("showOfferApps", true)
        activity.startActivity(intent)
        activity.finish()
    }

}
