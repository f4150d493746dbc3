/*
 * Closes the dialog and then finishes MiraRix, without starting any other activity.
 */
package app.rewards.ui

import android.view.View
import com.threehousesapps.powernowcd.MiraRix
import android.app.AlertDialog

class MiraRixCloseClickListener(val activity: MiraRix, val dialog: AlertDialog) :
    View.OnClickListener {

    override fun onClick(view: View) {
        dialog.cancel()
        activity.finish()
    }

}
