package app.game.core;

import android.content.Context;
import android.content.SharedPreferences;

import b.f.a.Gdx;
import b.f.a.k;
import b.f.a.n.b_2;
import b.f.a.q.l;
import b.f.a.q.r.c;
import b.f.a.q.r.p_2;

import com.badlogic.gdx.backends.android.AndroidPreferences;

/**
 * The game's images, fonts and sound (files under assets/circle), and what it keeps between runs:
 * the best score, the rounds played, the sound switch and the purchase flag.
 */
public class Assets {

    public static final String FOLDER = "circle/";
    public static final String PREFERENCES_NAME = "circle";
    public static final String BEST = "best";
    public static final String GAMES = "games";
    /** true while the sound is on. */
    public static final String VOLUME = "volume";
    /** The purchase that unlocks the game; nothing in the app grants it. */
    public static final String UNLOCKED = "unlocked";

    public static p_2 pixel;
    public static p_2 disc;
    public static p_2 ball;
    public static p_2 marker;
    public static p_2 pauseIcon;
    public static p_2 emblem;
    public static p_2 panel;
    public static p_2 leftIcon;
    public static p_2 leftIconAlt;
    public static p_2 rightIcon;
    public static p_2 rightIconAlt;
    public static p_2 badge;
    public static c counterFont;
    public static c bestFont;
    public static c scoreFont;
    /** Played on each point while the sound is on. */
    public static b_2 hit;
    public static k preferences;

    public static void load() {
        pixel = region("pixel");
        disc = region("disc");
        ball = region("ball");
        marker = region("marker");
        pauseIcon = region("pause");
        emblem = region("emblem");
        panel = region("panel");
        leftIcon = region("play");
        leftIconAlt = region("play_pressed");
        rightIcon = region("sound_off");
        rightIconAlt = region("sound_on");
        badge = region("badge");
        counterFont = new c();
        bestFont = new c();
        scoreFont = new c();
        hit = Gdx.audio.newSound(Gdx.files.internal(FOLDER + "hit.wav"));
        preferences = new AndroidPreferences(Gdx.app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    private static p_2 region(String name) {
        return new p_2(new l(FOLDER + name + ".png"));
    }

    private static SharedPreferences stored() {
        return ((AndroidPreferences) preferences).sharedPrefs;
    }

    private static SharedPreferences.Editor editor() {
        AndroidPreferences store = (AndroidPreferences) preferences;
        if (store.editor == null) {
            store.editor = store.sharedPrefs.edit();
        }
        return store.editor;
    }

    public static int getBestScore() {
        return stored().getInt(BEST, 0);
    }

    public static boolean isUnlocked() {
        return stored().getBoolean(UNLOCKED, false);
    }

    public static boolean isMuted() {
        return !stored().getBoolean(VOLUME, true);
    }

    public static void setMuted(boolean muted) {
        editor().putBoolean(VOLUME, !muted);
        ((AndroidPreferences) preferences).flush();
    }

    /** Counts a finished round and keeps its score if it is the best. */
    public static void saveRound(int score) {
        editor().putInt(BEST, Math.max(score, getBestScore())).putInt(GAMES, stored().getInt(GAMES, 0) + 1);
        ((AndroidPreferences) preferences).flush();
    }
}
