/*
 * Closes the dialog and then finishes ZombieBird, without starting any other activity.
 */
package app.rewards.ui

import android.view.View
import com.threehousesapps.powernowcd.ZombieBird
import android.app.AlertDialog

class ZombieBirdCloseClickListener(val activity: ZombieBird, val dialog: AlertDialog) :
    View.OnClickListener {

    override fun onClick(view: View) {
        dialog.cancel()
        activity.finish()
    }

}
