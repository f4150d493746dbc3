package com.threehousesapps.powernowcd

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import app.sdk.Preferences
import app.util.AppUtils
import com.google.android.gms.tasks.Task
import com.threehousesapps.powernowcd.activities.StoreActivity

/** What every game activity does when a round ends. */
object GameRound {
    /**
     * Writes the score under the game's ranking node ("ranking/<idGame>"), locks the game for its
     * break, sets the powers the round earned (one per point) and returns the write's Task.
     */
    @JvmStatic
    fun submitScore(activity: GameActivity, score: Int): Task<Void> {
        MainActivity.lockGame(activity, activity.idGame.removePrefix("game-").toInt())
        activity.earnedPowers = score
        val entry = mapOf("id" to Preferences.getUserUid(activity), "s" to score)
        return AppUtils.getDatabase().child("ranking").child(activity.idGame).push().setValue(entry)
    }

    /** The stored powers plus those a round earns (one per point). */
    @JvmStatic
    fun powersAfter(activity: Activity, score: Int): Int = Preferences.getIntPref(activity, "powers", 0) + score

    /**
     * Shows the offer dialog (the waiting dialog's layout) with the game's survey, apps and close
     * listeners; survey and apps open the store with one shared intent.
     */
    @JvmStatic
    fun showOfferDialog(activity: Activity, survey: (AlertDialog, Intent) -> View.OnClickListener,
                        apps: (AlertDialog, Intent) -> View.OnClickListener, close: (AlertDialog) -> View.OnClickListener): AlertDialog {
        val dialogView = activity.layoutInflater.inflate(R.layout.view_dialog_message_warning_game, null)
        val dialog = AlertDialog.Builder(activity).setView(dialogView).setCancelable(false).create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val store = Intent(activity, StoreActivity::class.java)
        dialogView.findViewById<TextView>(R.id.txtTitle).text = activity.getText(R.string.t_mate_un_descanso_o_descubre_nuevas_ofertas)
        dialogView.findViewById<View>(R.id.btnAction1).setOnClickListener(survey(dialog, store))
        dialogView.findViewById<View>(R.id.btnAction2).setOnClickListener(apps(dialog, store))
        dialogView.findViewById<View>(R.id.btnExit).setOnClickListener(close(dialog))
        dialog.show()
        return dialog
    }
}
