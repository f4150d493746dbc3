package app.game.client;

import android.content.Context;

import app.game.client.core.state.GameState;
import app.game.client.core.state.RoundEndListener;
import app.sdk.GameInputProcessor;
import app.sdk.Preferences;

import b.f.a.Gdx;
import b.f.a.q.Texture;
import b.f.a.q.r.TextureRegion;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.backends.android.AndroidPreferences;

/**
 * ZombieBird on the engine: loads its assets, makes the round's state, takes the touches and keys
 * (GameInputProcessor) and runs the round once a frame.
 */
public class ZombieBirdGame extends ApplicationAdapter {
    /** The world's width in game units; its height follows the screen's aspect. */
    public static final int GAME_WIDTH = 136;
    /** The menu button: its up region in the top half, its down region in the bottom half. */
    public static final String BUTTON_TEXTURE = "zombiebird/button.png";
    public static final String CLICK_SOUND = "zombiebird/click.wav";
    /** The SharedPreferences file of Preferences.game. */
    public static final String PREFERENCES_NAME = "zombiebird";

    public RoundEndListener roundEnd;
    public GameState state;
    public GameInputProcessor processor;

    public ZombieBirdGame(RoundEndListener roundEnd) {
        this.roundEnd = roundEnd;
    }

    @Override
    public void create() {
        loadAssets();
        int screenWidth = Gdx.graphics.width, screenHeight = Gdx.graphics.height;
        int gameHeight = GAME_WIDTH * screenHeight / screenWidth;
        state = new GameState(gameHeight, roundEnd);
        // Touches are divided by the scale: screen size / game size.
        processor = new GameInputProcessor(state, (float) screenWidth / GAME_WIDTH, (float) screenHeight / gameHeight);
        ((AndroidInput) Gdx.input).processor = processor;
    }

    @Override
    public void render() {
        state.update(Gdx.graphics.getDeltaTime());
    }

    /** Loads what the game reads from Preferences' statics: the button's regions, its click and the high score's store. */
    public static void loadAssets() {
        Texture texture = new Texture(BUTTON_TEXTURE);
        int height = texture.getHeight() / 2;
        Preferences.imageM = new TextureRegion(texture, 0, 0, texture.getWidth(), height);
        Preferences.imageN = new TextureRegion(texture, 0, height, texture.getWidth(), height);
        Preferences.soundX = Gdx.audio.newSound(Gdx.files.internal(CLICK_SOUND));
        Preferences.game = new AndroidPreferences(Gdx.app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }
}
