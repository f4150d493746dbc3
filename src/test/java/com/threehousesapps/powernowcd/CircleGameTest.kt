/*
 * Drives the circle games end to end under Robolectric: each test starts a launcher activity,
 * steps the main looper in 16 ms frames and injects touches in scene coordinates, then checks
 * scenes, the circle preferences file, database nodes and the dialogs and activities that follow a
 * round. shown reads the scene of the current SceneScreen, the menu or game-over scene, while
 * round reads GameListener.currentScene during play. startRound and play move between the two by
 * waiting on the type of MainGame.instance.screen. The database is emptied before each test, so
 * ranking reads see only that test's writes.
 */
package com.threehousesapps.powernowcd

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.game.core.Assets
import app.game.listener.GameListener
import app.game.listener.MainGame
import app.game.play.GameplayScene
import app.game.play.GameplayScene.State.GAMEOVER
import app.game.scene.SceneScreen
import app.sdk.Preferences
import b.f.a.q.r.SpriteBatch
import b.f.a.q.t.ShapeRenderer
import b.i.a.NoticeView
import com.badlogic.gdx.backends.android.AndroidApplication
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CircleGameTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences("circle", 0)
    private val round get() = GameListener.currentScene
    private val shown get() = (MainGame.instance.screen as? SceneScreen)?.scene as? GameplayScene

    @Before
    fun clear() {
        FirebaseDatabase.getInstance().reference.removeValue()
    }

    private fun <T : Activity> start(type: Class<T>) = Robolectric.buildActivity(type).setup()
    private fun frames(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Touches the scene at (x, y) and lets a frame run. */
    private fun tap(activity: AndroidApplication, x: Float, y: Float) {
        // Pixels per scene unit, from the view width over the scene width.
        val scale = activity.graphics.width / MainGame.SCENE_WIDTH
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // The view's y grows downward and the scene's upward, so y is flipped against the view
            // height.
            activity.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * scale, activity.graphics.height - y * scale, 0))
        frames(16)
    }

    private fun startRound(activity: AndroidApplication) {
        tap(activity, shown!!.leftButton.centerX, shown!!.leftButton.centerY)
        // The left button starts a round; frames run until the screen becomes a GameListener.
        while (MainGame.instance.screen !is GameListener) frames(16)
    }

    /** A round from the menu: taps turn the ball back to the marker until it has `points`; then it leaves the disc. */
    private fun play(activity: AndroidApplication, points: Int): GameplayScene {
        startRound(activity)
        val scene = round
        var frame = 0
        // Capped at 5000 frames, about 80 s of game time.
        while (scene.transition == null && frame++ < 5000) {
            val ball = scene.ball
            // Dot product of the velocity with the vector to the marker; below zero means the ball
            // is moving away, for example velocity (0, 5) with the marker below the ball.
            val away = ball.velocity.x * (scene.marker.centerX() - ball.centerX()) + ball.velocity.y * (scene.marker.centerY() - ball.centerY()) < 0
            // Once the score reaches points the test stops tapping, so the ball leaves the disc.
            if (scene.score < points && away) tap(activity, 540f, 100f) else frames(16)
        }
        // Waits until the round's screen gives way to the game-over scene.
        while (MainGame.instance.screen is GameListener) frames(16)
        return shown!!
    }

    /**
     * Counts sprites drawn in one pass of the scene.
     */
    private fun drawn(scene: GameplayScene) = SpriteBatch().run { begin(); scene.draw(this, ShapeRenderer()); end(); spritesDrawn }

    @Test
    fun aRoundFromTheMenuEndsOnTheGameOverSceneAndInTheRanking() {
        val activity = start(CirclePongLauncher::class.java).get()
        assertEquals("High Score: 0", shown!!.scoreLabel.text)
        assertEquals("Games Played: 0", shown!!.bestLabel.text)
        val over = play(activity, 3)
        val score = over.score
        assertTrue(score >= 3)
        assertEquals(GAMEOVER, over.state)
        assertEquals("Score: $score", over.scoreLabel.text)
        assertEquals(score, prefs.getInt("best", 0))
        assertEquals(1, prefs.getInt("games", 0))
        // The hit sound played once per point.
        assertEquals(score, (Assets.hit as AndroidSound).plays)
        // a best score: the particles and the badge are drawn
        assertTrue(drawn(over) > 100)
        // ranking, reward, powers, lock, offers, and the notice of the powers earned
        assertEquals(mapOf("id" to "none-uid", "s" to score), readNode("ranking/game-4")!!.values.single())
        assertEquals(1, readNode("records/none-uid")!!.size)
        assertEquals(score, Preferences.getIntPref(activity, "powers", 0))
        assertFalse(Preferences.getBooleanPref(activity, "enableGame4", true))
        // The count is zero once the notice is up.
        assertEquals(0, activity.earnedPowers)
        // The notice sits right after the content view.
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(1) is NoticeView)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction1).performClick()
        // The offer button opens the next activity with showOfferSurveys and closes this one.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("showOfferSurveys", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLowerScoreShowsNoParticlesAndTheNextRoundStartsFromGameOver() {
        // A stored best of 50 that the round cannot beat.
        prefs.edit().putInt("best", 50).commit()
        val activity = start(Circle360Launcher::class.java).get()
        assertEquals("High Score: 50", shown!!.scoreLabel.text)
        // With no taps the ball leaves after the first pass.
        val over = play(activity, 0)
        assertEquals("High Score: 50", over.bestLabel.text)
        // No particles or badge without a new best.
        assertTrue(drawn(over) < 20)
        // This launcher writes under game-3.
        assertEquals(over.score, readNode("ranking/game-3")!!.values.single().let { (it as Map<*, *>)["s"] })
        assertFalse(Preferences.getBooleanPref(activity, "enableGame3", true))
        val dialog = ShadowDialog.getLatestDialog()
        // Exit only closes the dialog; the activity stays and a new round can start from game
        // over.
        dialog.findViewById<View>(R.id.btnExit).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        startRound(activity)
        // The new round starts from zero.
        assertEquals(0, round.score)
    }

    @Test
    fun thePauseButtonAndTheActivityPauseTheRoundUntilATapAndBackLeaves() {
        val controller = start(Circle360Launcher::class.java)
        val activity = controller.get()
        startRound(activity)
        val scene = round
        // The pause button is hit at its centre.
        tap(activity, scene.pauseButton.centerX(), scene.pauseButton.centerY())
        val y = scene.ball.position.y
        frames(100)
        assertTrue(scene.paused)
        // While paused the ball keeps its position over 100 ms.
        assertEquals(y, scene.ball.position.y)
        // Any tap resumes the round.
        tap(activity, 540f, 100f)
        assertFalse(scene.paused)
        assertTrue(scene.ball.position.y > y)
        // Pausing and resuming the activity leaves the round paused.
        controller.pause().resume()
        frames(100)
        assertTrue(scene.paused)
        // no game code catches Back: it goes on to the activity, which finishes
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSoundSwitchIsStoredAndSilencesThePoints() {
        val activity = start(Circle360Launcher::class.java).get()
        val menu = shown!!
        assertTrue(menu.rightButton.active)
        // The switch is stored at once as volume false.
        tap(activity, menu.rightButton.centerX, menu.rightButton.centerY)
        assertFalse(menu.rightButton.active)
        assertFalse(prefs.getBoolean("volume", true))
        // without an accelerometer the menu keeps its own gravity
        assertEquals(-25.9f, menu.world.gravity.y)
        val over = play(activity, 1)
        // The point scored played no sound.
        assertEquals(0, (Assets.hit as AndroidSound).plays)
        assertFalse(over.rightButton.active)
        // The switch on the game-over scene turns sound back on.
        tap(activity, over.rightButton.centerX, over.rightButton.centerY)
        assertTrue(prefs.getBoolean("volume", false))
    }

    @Test
    fun theMenusGravityFollowsTheAccelerometer() {
        val sensors = context.getSystemService(SensorManager::class.java)
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(sensor)
        start(CirclePongLauncher::class.java)
        // Readings (1, 2, 0.5) become gravity (-0.5, -1): x and y are halved and negated and z is
        // ignored.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(1f, 2f, 0.5f)).build())
        // Two frames let the reading reach the world.
        frames(32)
        assertEquals(-0.5f, shown!!.world.gravity.x)
        assertEquals(-1f, shown!!.world.gravity.y)
    }
}
