/*
 * Exercises the launcher list of MainActivity under Robolectric on a tall screen; the tests read
 * rows up to position 7 through findViewHolderForAdapterPosition, which finds only bound rows.
 * launch builds the activity and idles the looper so pending binds and database replies run, row
 * fetches a bound row's view, and lock writes enableGameN as false with a timerCPGameN deadline
 * relative to ServerClock. The tests cover the game and ad rows, avatars across rebinding, buttons
 * and their intents, a game that only toasts, unlocking on resume and the countdown dialog with
 * its offer and exit buttons.
 */
package com.threehousesapps.powernowcd

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.models.Game
import app.sdk.Preferences
import app.util.ServerClock
import com.bumptech.glide.R as GlideR
import com.google.android.gms.ads.AdView
import com.google.firebase.database.FirebaseDatabase
import com.threehousesapps.powernowcd.activities.PowersToRedeemActivity
import com.threehousesapps.powernowcd.activities.RankingActivity
import com.threehousesapps.powernowcd.activities.SocialMediaRewardsActivity
import com.threehousesapps.powernowcd.activities.StoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MainActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun row(activity: MainActivity, position: Int): View =
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    private fun lock(game: Int, millisLeft: Long) {
        Preferences.saveBooleanPref(context, "enableGame$game", false)
        // The deadline is the server clock's now plus millisLeft; a negative value is already
        // past.
        Preferences.saveLongPref(context, "timerCPGame$game", ServerClock.clock.now().time + millisLeft)
    }

    @Test
    fun launcherListsTheGamesWithAdRowsAndAvatars() {
        FirebaseDatabase.getInstance().reference.child("people-playing-game-2").setValue(mapOf("u1" to "http://127.0.0.1:9/u1.png"))
        val activity = launch()
        val items = activity.adapter.items
        // Six games in order, with no duplicates or gaps.
        assertEquals(listOf("game-1", "game-2", "game-3", "game-4", "game-5", "game-6"), items.filterIsInstance<Game>().map { it.id })
        // An ad follows every two games, so the games sit at 0, 1, 3, 4, 6 and 7; row 3 is game-3
        // and row 7 game-6 below.
        assertEquals(listOf(2, 5, 8), items.indices.filter { items[it] is AdView })
        assertTrue((row(activity, 2) as android.view.ViewGroup).getChildAt(0) is AdView)
        val game2 = row(activity, 1)
        assertEquals("Piano Tiles GO", game2.findViewById<TextView>(R.id.txtName).text)
        // The same colour that reaches MiraRix as the string #6B58C4.
        assertEquals(0xFF6B58C4.toInt(), game2.findViewById<CardView>(R.id.cardView).cardBackgroundColor.defaultColor)
        val counter = game2.findViewById<TextView>(R.id.txtCounter).text.toString()
        // The counter reads as + followed by a number from 30 to 300.
        assertTrue(counter, counter.removePrefix("+").toInt() in 30..300)
        // the avatar found under people-playing-game-2 is loading; the missing ones are not
        assertNotNull(game2.findViewById<ImageView>(R.id.imgUser1).getTag(GlideR.id.glide_custom_view_target_tag))
        assertNull(game2.findViewById<ImageView>(R.id.imgUser2).getTag(GlideR.id.glide_custom_view_target_tag))
        // the "new" star and image follow isNew
        assertNull(game2.findViewById<ImageView>(R.id.imgNew).drawable)
        // Row 6 is game-5, which shows the image.
        assertNotNull(row(activity, 6).findViewById<ImageView>(R.id.imgNew).drawable)
    }

    @Test
    fun reboundRowShowsNoAvatarOfTheGameItShowedBefore() {
        FirebaseDatabase.getInstance().reference.child("people-playing-game-2").setValue(mapOf("u1" to "http://127.0.0.1:9/u1.png"))
        val activity = launch()
        val adapter = activity.adapter
        val (game1, game2) = adapter.items.take(2)
        val holder = activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!
        val avatar = holder.itemView.findViewById<ImageView>(R.id.imgUser1)
        // Replaces item 1 and rebinds the same holder, as recycling would.
        val show = { game: Any -> adapter.items[1] = game; adapter.onBindViewHolder(holder, 1) }
        // game-1 has no players node, so no avatar load starts.
        show(game1)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(avatar.getTag(GlideR.id.glide_custom_view_target_tag))
        // game-2's reply comes after the row has moved on to game-1
        show(game2)
        // Rebound before the looper runs, so game-2's pending reply lands after the row shows
        // game-1.
        show(game1)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(avatar.getTag(GlideR.id.glide_custom_view_target_tag))
    }

    @Test
    fun launcherOpensTheOtherScreens() {
        val activity = launch()
        for ((button, screen) in listOf(R.id.btnStore to StoreActivity::class.java, R.id.btnPowers to PowersToRedeemActivity::class.java,
                R.id.btnSocial to SocialMediaRewardsActivity::class.java)) {
            activity.findViewById<View>(button).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun enabledGameOpensWithItsExtras() {
        val activity = launch()
        // Row 1 is game-2, which opens MiraRix.
        row(activity, 1).findViewById<View>(R.id.btnPlay).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MiraRix::class.java.name, intent.component!!.className)
        assertEquals("Piano Tiles GO", intent.getStringExtra("title"))
        assertEquals("game-2", intent.getStringExtra("idGame"))
        // Passed as a hex string here, while the ranking button passes an int.
        assertEquals("#6B58C4", intent.getStringExtra("color"))
    }

    @Test
    fun rankingButtonOpensTheGamesRanking() {
        val activity = launch()
        // Row 3 is game-3.
        row(activity, 3).findViewById<View>(R.id.btnRanking).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RankingActivity::class.java.name, intent.component!!.className)
        assertEquals("game-3", intent.getStringExtra("idGame"))
        assertEquals(0xFFE65100.toInt(), intent.getIntExtra("color", 0))
    }

    @Test
    fun gameSixOnlyToasts() {
        val activity = launch()
        // Row 7 is game-6.
        row(activity, 7).findViewById<View>(R.id.btnPlay).performClick()
        assertEquals("Disponible proximamente", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun launcherUnlocksGamesWhoseTimeHasPassed() {
        // One second past, so the launch itself unlocks game 1; game 3 has 60 s left and stays
        // locked.
        lock(1, -1000)
        lock(3, 60_000)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(Preferences.getBooleanPref(context, "enableGame1", false))
        assertFalse(Preferences.getBooleanPref(context, "enableGame3", false))
        // once its time has passed on the host's clock, resuming unlocks it and play opens it
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Row 3 is game-3, which opens Circle360Launcher once unlocked.
        row(controller.get(), 3).findViewById<View>(R.id.btnPlay).performClick()
        assertEquals(Circle360Launcher::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun lockedGameShowsTheCountdownUntilClosed() {
        lock(1, 90_000)
        val activity = launch()
        row(activity, 0).findViewById<View>(R.id.btnPlay).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val timer = dialog.findViewById<TextView>(R.id.txtTimer)
        // Parses H:MM:SS into seconds, so 0:01:25 gives 85.
        val seconds = { timer.text.split(":").map { it.toInt() }.let { (h, m, s) -> h * 3600 + m * 60 + s } }
        val first = seconds()
        // Up to 30 s of slack for time already spent before the dialog.
        assertTrue(timer.text.toString(), first in 60..90)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Two seconds of looper time take off one to three, to allow for tick rounding.
        assertTrue(timer.text.toString(), first - seconds() in 1..3)
        // the survey offer opens the store with its extra and closes the dialog
        dialog.findViewById<View>(R.id.btnAction1).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(StoreActivity::class.java.name, store.component!!.className)
        assertTrue(store.getBooleanExtra("showOfferSurveys", false))
        assertFalse(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        // closing stopped the countdown
        assertNull(activity.adapter.countDownTimer)
    }

    @Test
    fun waitingDialogStoreOfferAndExit() {
        // Row 4 is game-4.
        lock(4, 60_000)
        val activity = launch()
        row(activity, 4).findViewById<View>(R.id.btnPlay).performClick()
        // The second offer opens the store asking for apps.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction2).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertTrue(store.getBooleanExtra("showOfferApps", false))
        row(activity, 4).findViewById<View>(R.id.btnPlay).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Exit starts nothing, closes the dialog and stops the countdown.
        dialog.findViewById<View>(R.id.btnExit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(activity.adapter.countDownTimer)
    }
}
