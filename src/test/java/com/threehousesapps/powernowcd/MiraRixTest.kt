/*
 * Plays the tile game in MiraRix under Robolectric: launch starts it as game-2 and runs one frame,
 * game reads its GameScreen, and tap turns the lowest unscored tile into a touch in screen pixels.
 * The tests read game.state, which is 1 after hits, 2 once the round ends and 0 after the reset
 * touch, together with the score, the database and the dialog. The database is emptied before each
 * test, so a missing ranking node means nothing was submitted.
 */
package com.threehousesapps.powernowcd

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.mirarix.Constants
import app.mirarix.GameScreen
import app.sdk.Preferences
import b.i.a.NoticeView
import com.badlogic.gdx.backends.android.AndroidSound
import com.google.firebase.database.FirebaseDatabase
import com.threehousesapps.powernowcd.activities.StoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MiraRixTest {
    @Before
    fun clear() {
        FirebaseDatabase.getInstance().reference.removeValue()
    }

    private fun launch(): MiraRix {
        val intent = Intent(RuntimeEnvironment.getApplication(), MiraRix::class.java).putExtra("idGame", "game-2")
        return Robolectric.buildActivity(MiraRix::class.java, intent).setup().get().also { frames(1) }
    }

    private fun frames(count: Int) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count))

    private val MiraRix.game get() = listener as GameScreen

    /** Touches the row of the lowest tile not yet scored, in its lane or the next one, and runs a frame. */
    private fun tap(activity: MiraRix, wrong: Boolean = false) {
        val tile = activity.game.tiles[activity.game.tileIndex]
        // The centre of the tile's lane, or with wrong the next lane wrapping mod LANES, so the
        // last lane moves to lane 0.
        val x = ((tile.column + if (wrong) 1 else 0) % Constants.LANES + 0.5f) * Constants.tileWidth
        // Tile y is counted from the bottom, so it is flipped to screen y at the tile's middle.
        val y = Constants.screenHeight - tile.y - Constants.tileHeight / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        frames(1)
    }

    @Test
    fun wrongLaneEndsTheRoundAndSubmitsItsScore() {
        val activity = launch()
        val game = activity.game
        // Three correct taps.
        repeat(3) { tap(activity) }
        assertEquals(1, game.state)
        assertEquals(3, game.score)
        // each hit plays the next note of the sequence
        assertEquals(listOf(1, 1, 1, 0), game.sounds.sequence.take(4).map { (game.sounds.sounds[it] as AndroidSound).plays })

        // A touch in the wrong lane ends the round.
        tap(activity, wrong = true)
        assertEquals(2, game.state)
        assertEquals(mapOf("id" to "none-uid", "s" to 3), readNode("ranking/game-2")!!.values.single())
        assertEquals(3, Preferences.getIntPref(activity, "powers", 0))
        assertFalse(Preferences.getBooleanPref(activity, "enableGame2", true))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // ads never load: the notice of the earned powers shows instead
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Exactly one NoticeView among the content children.
        val notice = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<NoticeView>().single()
        assertTrue(notice.message.text.toString(), "3" in notice.message.text)
    }

    @Test
    fun tileLetThroughEndsTheRoundUnsubmittedAndATouchResets() {
        val activity = launch()
        val game = activity.game
        tap(activity)
        // About 2.4 s without a touch lets the next tile through.
        frames(150)
        assertEquals(2, game.state)
        // The missed tile is left shown as pressed.
        assertTrue(game.tiles[game.tileIndex].pressed)
        assertNull(readNode("ranking/game-2"))
        assertNull(ShadowDialog.getLatestDialog())

        // A touch after the end resets the round.
        tap(activity)
        assertEquals(0, game.state)
        assertEquals(0, game.score)
        // The tiles are restacked one tile height apart, from 1 to 5.
        assertEquals(listOf(1f, 2f, 3f, 4f, 5f), game.tiles.map { it.y / Constants.tileHeight })
    }

    @Test
    fun offerDialogOpensTheStoreOrCloses() {
        for ((button, extra) in listOf(R.id.btnAction1 to "showOfferSurveys", R.id.btnAction2 to "showOfferApps", R.id.btnExit to null)) {
            // A new activity for each button, since every button finishes the one before.
            val activity = launch()
            tap(activity, wrong = true)
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            val store = shadowOf(activity).nextStartedActivity
            if (extra == null) {
                assertNull(store)
            } else {
                assertEquals(StoreActivity::class.java.name, store.component!!.className)
                assertTrue(store.getBooleanExtra(extra, false))
            }
            // Every button, Exit included, finishes the activity.
            assertTrue(activity.isFinishing)
        }
    }
}
