/*
 * Cancels the wrapped dialog when the view it listens to is clicked.
 */
package app.adapter

import android.app.AlertDialog
import android.view.View

class DialogExitClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.cancel()
    }
}
