package app.game.listener;

import app.game.core.Assets;
import app.game.play.GameplayScene;
import app.game.scene.SceneScreen;
import app.game.tween.TweenValue;
import app.game.tween.TweenValueAccessor;
import app.game.tween.VectorAccessor;
import app.platform.bridge.PlatformBridge;

import aurelienribon.tweenengine.Tween;

import b.f.a.Game;
import b.f.a.Gdx;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;

/**
 * The circle game: loads the assets, then shows the menu; rounds (GameListener) and the game-over
 * scene follow one another from there.
 */
public class MainGame extends Game {

    /** Scenes are this many units wide; their height keeps the screen's aspect ratio. */
    public static final float SCENE_WIDTH = 1080.0f;

    public static MainGame instance;

    public final PlatformBridge platformBridge;

    public MainGame(PlatformBridge platformBridge) {
        this.platformBridge = platformBridge;
        instance = this;
    }

    @Override
    public void create() {
        Tween.registerAccessor(Vector2.class, new VectorAccessor());
        Tween.registerAccessor(TweenValue.class, new TweenValueAccessor());
        Assets.load();
        show(GameplayScene.State.MENU, 0);
    }

    /** Shows the menu, or the game-over scene with a round's score. */
    public void show(GameplayScene.State state, int score) {
        AndroidGraphics graphics = Gdx.graphics;
        float height = graphics.height / (graphics.width / SCENE_WIDTH);
        setScreen(new SceneScreen(new GameplayScene(this, platformBridge, SCENE_WIDTH, height, state, score)));
    }
}
