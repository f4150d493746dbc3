package app.game.core;

import android.content.Context;
import android.content.SharedPreferences;

import b.f.a.Gdx;
import b.f.a.Preferences;
import b.f.a.q.Texture;
import b.f.a.q.r.BitmapFont;
import b.f.a.q.r.TextureRegion;
import b.f.a.n.Sound;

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

    public static TextureRegion pixel;
    public static TextureRegion disc;
    public static TextureRegion ball;
    public static TextureRegion marker;
    public static TextureRegion pauseIcon;
    public static TextureRegion emblem;
    public static TextureRegion panel;
    public static TextureRegion leftIcon;
    public static TextureRegion leftIconAlt;
    public static TextureRegion rightIcon;
    public static TextureRegion rightIconAlt;
    public static TextureRegion badge;
    public static BitmapFont counterFont;
    public static BitmapFont bestFont;
    public static BitmapFont scoreFont;
    /** Played on each point while the sound is on. */
    public static Sound hit;
    public static Preferences preferences;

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
        counterFont = new BitmapFont();
        bestFont = new BitmapFont();
        scoreFont = new BitmapFont();
        hit = Gdx.audio.newSound(Gdx.files.internal(FOLDER + "hit.wav"));
        preferences = new AndroidPreferences(Gdx.app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    private static TextureRegion region(String name) {
        return new TextureRegion(new Texture(FOLDER + name + ".png"));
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
