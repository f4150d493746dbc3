/*
 * Robolectric tests that play the ZombieBird activity by sending it touch and space-key events and
 * advancing the main looper in 16 ms frames. The database is emptied and the activity built before
 * each test. Assertions read the game through activity.game.state and its controller, the bird,
 * and check what a round's end writes to Preferences and the database.
 */
package com.threehousesapps.powernowcd

import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import app.game.client.core.state.GameState.GameStatePhase
import app.sdk.Preferences
import b.i.a.NoticeView
import com.badlogic.gdx.backends.android.AndroidSound
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ZombieBirdTest {
    private lateinit var activity: ZombieBird
    private val state get() = activity.game.state
    private val bird get() = state.controller

    @Before
    fun launch() {
        // This clears the database before the activity starts, so no ranking row from an earlier
        // test is read back.
        FirebaseDatabase.getInstance().reference.removeValue()
        activity = Robolectric.buildActivity(ZombieBird::class.java).setup().get()
    }

    /**
     * 16 ms is about one frame at 60 Hz.
     */
    private fun frames(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A touch at (x, y) in game units, then a frame to apply it. */
    private fun touch(action: Int, x: Float = 68f, y: Float = state.baseY + 58f) {
        val input = activity.game.processor
        // The input processor's scale turns game units into screen pixels. The default point (68,
        // baseY + 58) is where the menu test finds the menu button.
        activity.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * input.scaleX, y * input.scaleY, 0))
        frames(16)
    }

    private fun tap() {
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
    }

    private fun space() {
        // Only the key press is sent, never a release.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE))
        frames(16)
    }

    @Test
    fun aRoundsEndRanksRewardsAndOffers() {
        Preferences.saveIntPref(activity, "powers", 3)
        space() // leaves the menu
        space() // starts the round
        // Five flaps 550 ms apart, then 2 s for the bird to come down and end the round.
        repeat(5) { frames(550); space() }
        frames(2000)
        val score = state.score
        assertTrue("$score", score >= 2)
        // a new high score: stored and read back
        assertEquals(GameStatePhase.HIGHSCORE, state.phase)
        assertEquals(score, Preferences.getHighScore())
        val rows = readNode("ranking/game-1")!!.values
        assertEquals(listOf(mapOf("id" to "none-uid", "s" to score)), rows.toList())
        // Powers are credited one per point: with a score of 4, the stored 3 becomes 7.
        assertEquals(3 + score, Preferences.getIntPref(activity, "powers", 0))
        assertFalse(Preferences.getBooleanPref(activity, "enableGame1", true))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue((0 until content.childCount).any { content.getChildAt(it) is NoticeView })
        // The powers earned in the round are reset to 0 once they are credited.
        assertEquals(0, activity.earnedPowers)
        space() // restarts
        assertTrue(state.isReady)
    }

    @Test
    fun theMenuButtonLeavesTheMenuOnlyWhenReleasedOnIt() {
        // The click sound is cast so its plays can be counted.
        val click = Preferences.soundX as AndroidSound
        touch(MotionEvent.ACTION_DOWN)
        // A press on the button that is released at (0, 0), off the button, leaves the menu
        // showing.
        touch(MotionEvent.ACTION_UP, 0f, 0f)
        assertTrue(state.isMenu)
        tap()
        assertTrue(state.isReady)
        // One click is counted: only the completed tap played the sound.
        assertEquals(1, click.plays)
    }

    @Test
    fun aTapStartsAndLiftsTheGroundEndsATapRestarts() {
        tap()
        // The first tap leaves the menu, and the second starts the round.
        tap()
        assertEquals(GameStatePhase.RUNNING, state.phase)
        frames(100)
        // A smaller birdY is higher, so the starting tap lifted the bird above baseY.
        assertTrue(bird.birdY < state.baseY)
        frames(2000)
        // the bird reached the ground with no score above the high score
        assertTrue(bird.onGround(state.groundY.toFloat()))
        assertEquals(GameStatePhase.GAMEOVER, state.phase)
        tap()
        assertTrue(state.isReady)
        // A restart puts the bird back at baseY.
        assertEquals(state.baseY.toFloat(), bird.birdY)
    }
}
