/*
 * Cancels the adapter's countdown when the warning dialog closes and clears both countDownTimer
 * and timerText, so the next dialog starts with no timer.
 */
package app.adapter

import android.content.DialogInterface

class DialogDismissListener(private val adapter: GameListAdapter) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (adapter.countDownTimer != null) {
            adapter.countDownTimer?.cancel()
            adapter.countDownTimer = null
            adapter.timerText = null
        }
    }
}
