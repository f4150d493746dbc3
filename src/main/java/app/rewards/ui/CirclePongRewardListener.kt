/*
 * Handles the completion of a task and acts only if the task succeeded. It stores a reward record
 * under records and the user uid, holding the date, points, the label Circle Pong, value and t set
 * to "1". It then logs a powers_in_circulation analytics event and saves the powers count. A
 * failed task writes nothing and leaves the saved powers unchanged.
 */
package app.rewards.ui

import android.os.Bundle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.AppUtils
import app.sdk.Preferences
import com.threehousesapps.powernowcd.CirclePongLauncher

class CirclePongRewardListener<TResult>(
        val activity: CirclePongLauncher,
        val points: Int,
        val value: Int,
        val powers: Int
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        // On success, store a record of the game reward, log it and save the powers
        if (task.isSuccessful) {
            val data = HashMap<String, Any>()
            data["d"] = AppUtils.currentDate()
            data["p"] = points
            data["g"] = "Circle Pong"
            data["v"] = value
            data["t"] = "1"
            // Each success pushes a new child under this user's records, so repeated calls add
            // separate entries.
            AppUtils.getDatabase().child("records").child(Preferences.getUserUid(activity)).push().setValue(data)

            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "game-circle-pong")
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Preferences.getUserUid(activity))
            // value is widened to Long for the analytics VALUE parameter.
            bundle.putLong(FirebaseAnalytics.Param.VALUE, value.toLong())
            FirebaseAnalytics.getInstance(activity).logEvent("powers_in_circulation", bundle)

            // powers is passed exactly as given, with no sum computed here; for example, 120 is
            // saved as 120.
            Preferences.saveIntPref(activity, "powers", powers)
        }
    }
}
