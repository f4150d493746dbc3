/*
 * The database is seeded first, so the activity's first reads see the JSON data. The intent is
 * then built from the properties, the activity is set up, and the looper runs for the given time.
 * After that it prints the visible view tree, any dialog still showing, the latest toast, the next
 * started activity, and the game listener with its last frame time when the activity is a libGDX
 * AndroidApplication.
 */
package com.threehousesapps.powernowcd

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The README's start command: runs the activity named by -Dactivity (the launcher when none is
 * named) under Robolectric, with the string extras of -Dextras (key=value;key=value, whole numbers
 * as Int) and the database contents of the JSON file -Ddata, lets the main looper run for
 * -Dseconds, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        // A missing or empty -Ddata leaves the database as it is. Otherwise the file's JSON
        // replaces the whole root.
        System.getProperty("data")?.takeIf { it.isNotEmpty() }?.let {
            FirebaseDatabase.getInstance().reference.setValue(toValue(JSONObject(File(it).readText())))
        }
        val name = System.getProperty("activity")?.takeIf { it.isNotEmpty() } ?: MainActivity::class.java.name
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.threehousesapps.powernowcd", name)
        // Parts with no "=" are skipped. The split limit keeps any later "=" in the value, so
        // "a=b=c" gives key a and value "b=c". "n=7" becomes Int 7, while "n=3.5" and values
        // outside the Int range stay Strings.
        System.getProperty("extras")?.split(";")?.filter { "=" in it }?.forEach {
            val (key, value) = it.split("=", limit = 2)
            value.toIntOrNull()?.let { number -> intent.putExtra(key, number) } ?: intent.putExtra(key, value)
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        // idleFor advances the looper clock by that many seconds and runs each task that falls
        // due. A non-numeric -Dseconds throws from toLong.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(System.getProperty("seconds", "1").toLong()))
        println("== ${activity.javaClass.simpleName}: ${activity.title}")
        print(activity.window.decorView, "")
        // A dialog is printed only while it is still showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("== dialog"); print(it.window!!.decorView, "") }
        ShadowToast.getTextOfLatestToast()?.let { println("== toast: $it") }
        // nextStartedActivity removes the intent it returns, so it is read only once here.
        shadowOf(activity).nextStartedActivity?.let { println("== started: ${it.component?.className} ${it.extras}") }
        (activity as? com.badlogic.gdx.backends.android.AndroidApplication)?.listener?.let { println("== game: ${it.javaClass.simpleName}, last frame ${activity.graphics.getDeltaTime()} s") }
    }

    private fun print(view: View, indent: String) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        // Views with no id (View.NO_ID is -1) and ids with no resource entry print without a name.
        val id = if (view.id > 0) try { "#" + view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" } else ""
        val text = if (view is TextView && view.text.isNotEmpty()) " \"${view.text}\"" else ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }

    /**
     * Turns org.json objects into Maps and arrays into Lists, recursively, so setValue receives
     * plain values. Strings, numbers and booleans pass through unchanged.
     */
    private fun toValue(json: Any?): Any? = when (json) {
        is JSONObject -> json.keys().asSequence().associateWith { toValue(json.get(it)) }
        is JSONArray -> (0 until json.length()).map { toValue(json.get(it)) }
        // JSONObject.NULL is matched by equality and becomes a real null.
        JSONObject.NULL -> null
        else -> json
    }
}
