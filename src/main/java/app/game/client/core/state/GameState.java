package app.game.client.core.state;

import app.game.client.core.control.GameController;
import app.sdk.Preferences;

import com.badlogic.gdx.backends.android.AndroidPreferences;

/**
 * A ZombieBird round: its phase, the bird (controller) and the score. The bird starts at baseY,
 * the world's vertical middle; the ground is the world's bottom edge.
 */
public class GameState {
    public enum GameStatePhase {
        MENU, READY, RUNNING, GAMEOVER, HIGHSCORE
    }

    /** One point for each full second the bird stays up. */
    public static final float SECONDS_PER_POINT = 1f;
    /** The key of the high score in Preferences.game. */
    public static final String HIGH_SCORE_KEY = "highScore";

    public GameController controller = new GameController();
    public int baseY;
    public int groundY;
    public GameStatePhase phase = GameStatePhase.MENU;
    public float runTime;
    public int score;
    public RoundEndListener roundEnd;

    public GameState(int worldHeight, RoundEndListener roundEnd) {
        baseY = worldHeight / 2;
        groundY = worldHeight;
        this.roundEnd = roundEnd;
        newRound();
    }

    public boolean isMenu() {
        return phase == GameStatePhase.MENU;
    }

    public boolean isReady() {
        return phase == GameStatePhase.READY;
    }

    public boolean isGameOver() {
        return phase == GameStatePhase.GAMEOVER;
    }

    public boolean isHighScore() {
        return phase == GameStatePhase.HIGHSCORE;
    }

    public void leaveMenu() {
        phase = GameStatePhase.READY;
    }

    public void restart() {
        newRound();
        phase = GameStatePhase.READY;
    }

    private void newRound() {
        controller.reset(baseY);
        runTime = 0;
        score = 0;
    }

    /** Runs one frame of a running round; the ground ends it. */
    public void update(float delta) {
        if (phase != GameStatePhase.RUNNING) {
            return;
        }
        controller.update(delta);
        runTime += delta;
        score = (int) (runTime / SECONDS_PER_POINT);
        if (controller.onGround(groundY)) {
            endRound();
        }
    }

    /** A score above the stored high score is stored and ends in HIGHSCORE, any other in GAMEOVER. */
    private void endRound() {
        if (score > Preferences.getHighScore()) {
            AndroidPreferences preferences = (AndroidPreferences) Preferences.game;
            if (preferences.editor == null) {
                preferences.editor = preferences.sharedPrefs.edit();
            }
            preferences.editor.putInt(HIGH_SCORE_KEY, score);
            preferences.flush();
            phase = GameStatePhase.HIGHSCORE;
        } else {
            phase = GameStatePhase.GAMEOVER;
        }
        roundEnd.onRoundEnd(score);
    }
}
