/*
 * Builds and runs the main play screen. The constructor reads the screen size and derives a scene
 * height that keeps the screen's aspect ratio. It creates a Scene, stores it in the static
 * currentScene, gives it a zero-gravity physics world, and lays out the fade overlay, panels,
 * disc, ball, marker, labels, pause button and pause overlay. It then sends touch input to a
 * handler that scales screen coordinates into scene units, and creates the renderer. Each frame,
 * render updates the scene and then draws it; hide and pause both pause the scene, and the other
 * lifecycle methods do nothing.
 */
package app.game.listener;

import app.game.core.Assets;
import app.game.core.GameLogic;
import app.game.core.Palette;
import app.game.core.TouchHandler;
import app.game.objects.Ball;
import app.game.objects.Disc;
import app.game.objects.GameObject;
import app.game.objects.Marker;
import app.game.objects.ObjectManager;
import app.game.scene.Scene;
import app.game.scene.SceneRenderer;
import app.game.ui.Label;
import app.game.ui.PauseOverlay;
import app.platform.bridge.PlatformBridge;

import b.f.a.Game;
import b.f.a.Gdx;
import b.f.a.q.r.TextureRegion;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

public class GameListener implements Screen {

    /**
     * Static, so each new GameListener replaces the scene that other code reaches through this
     * field.
     */
    public static Scene currentScene;
    public SceneRenderer renderer;

    public float screenWidth;
    public float screenHeight;
    public float scaledHeight;

    public GameListener(Game game, PlatformBridge platformBridge) {
        AndroidGraphics graphics = Gdx.graphics;

        // Example: a 720×1280 screen with a scene width of 1080 gives a factor of 720/1080 ≈
        // 0.667, so scaledHeight = 1280 / 0.667 ≈ 1920.
        screenWidth = graphics.width;
        screenHeight = graphics.height;
        // the scene is 1080 units wide; its height keeps the screen's aspect ratio
        scaledHeight = this.screenHeight / (this.screenWidth / MainGame.SCENE_WIDTH);

        currentScene = new Scene(game, platformBridge, MainGame.SCENE_WIDTH, scaledHeight);

        // The second argument lets idle Box2D bodies sleep.
        currentScene.physicsWorld = new World(new Vector2(0, 0), true);
        currentScene.debugRenderer = new Box2DDebugRenderer();

        // A full-scene block in the primary colour that fades out, revealing the scene from behind
        // a solid cover.
        currentScene.fadeOverlay = new GameObject(currentScene, 0, 0, currentScene.width, currentScene.height,
                Assets.pixel, Palette.primary, GameObject.Shape.RECTANGLE);
        currentScene.fadeOverlay.fadeOut(Scene.FADE_SECONDS, 0);

        currentScene.backdrop = new GameObject(currentScene, 0, 0, currentScene.width, currentScene.height, Assets.pixel,
                Palette.fromHex("#ecf0f1"), GameObject.Shape.RECTANGLE);
        // Spans the disc's diameter (width − 150) plus 100 units above and below it; at width 1080
        // the disc is 930 units and the panel is 1130.
        currentScene.centerPanel = new GameObject(currentScene, 0, currentScene.height / 2 -
                (currentScene.width - 150) / 2 - 100, currentScene.width, (currentScene.width - 150) + 200,
                Assets.pixel, Palette.fromHex("#ecf0f1"), GameObject.Shape.RECTANGLE);
        currentScene.mainDisc = new Disc(currentScene, currentScene.width / 2 - (currentScene.width - 150) / 2,
                currentScene.height / 2 - (currentScene.width - 150) / 2, currentScene.width - 150, currentScene.width - 150,
                Assets.disc, Color.WHITE, GameObject.Shape.CIRCLE);
        // Each position subtracts half the object's size so the object is centred; the 70-unit
        // ball sits on the scene centre.
        currentScene.ball = new Ball(currentScene, currentScene.width / 2 - 35, currentScene.height / 2 - 35,
                70, 70,
                Assets.ball, Palette.primary, GameObject.Shape.CIRCLE);
        currentScene.marker = new Marker(currentScene, currentScene.width / 2 - 30, currentScene.height / 2 - 30 + 200,
                60, 60,
                Assets.marker, Palette.accent, GameObject.Shape.RECTANGLE);
        currentScene.counterLabel = new Label(currentScene, 0, currentScene.height / 2 - 50, currentScene.width, 100, Assets.pixel, Color.WHITE, "0",
                Assets.counterFont, Palette.textColor, -5f, Label.CENTER);
        // The best score is read once here, so the label keeps this value until a new listener is
        // built.
        currentScene.bestScoreLabel = new Label(currentScene, 35, currentScene.height - 150, currentScene.width, 100, Assets.pixel, Palette.primary,
                "Best: " + Assets.getBestScore(),
                Assets.bestFont, Palette.textColor, 0, 8);

        currentScene.bestScoreLabel.slideIn(-currentScene.width, currentScene.bestScoreLabel.getPosition().x, 0.8f, 0.2f);
        currentScene.objectManager = new ObjectManager(currentScene);

        currentScene.logic = new GameLogic();

        TextureRegion pauseIcon = Assets.pauseIcon;
        // Shrinks the icon by 1.2 (a 120-unit region becomes 100) and places it 40 units in from
        // the top-right corner.
        float iconWidth = pauseIcon.regionWidth / 1.2f;
        currentScene.pauseButton = new GameObject(currentScene, currentScene.width - iconWidth - 40,
                currentScene.height - iconWidth - 40, iconWidth, pauseIcon.regionHeight / 1.2f, pauseIcon, Color.WHITE,
                GameObject.Shape.RECTANGLE);
        currentScene.pauseOverlay = new PauseOverlay(currentScene, 0, currentScene.height / 2 - 50, currentScene.width,
                100, Assets.pixel, Color.BLACK, GameObject.Shape.RECTANGLE);
        currentScene.pauseOverlay.label.text = "PAUSE";

        // route touch input to the scene, scaled from screen to scene units
        TouchHandler touchHandler = new TouchHandler(currentScene,
                this.screenWidth / MainGame.SCENE_WIDTH, this.screenHeight / this.scaledHeight);
        // From here on, the input's processor is this scene's handler, so an earlier scene's
        // handler no longer gets events.
        AndroidInput input = (AndroidInput) Gdx.input;
        synchronized (input) {
            input.processor = touchHandler;
        }

        // Created after every scene field above has been assigned.
        renderer = new SceneRenderer(currentScene);

        if (!Assets.isUnlocked()) {
            platformBridge.setActive(true);
        }
    }

    /**
     * Hiding and pausing both pause the scene; resume and show do nothing to undo it.
     */
    @Override
    public void hide() {
        currentScene.onPause();
    }

    @Override
    public void pause() {
        currentScene.onPause();
    }

    /**
     * The scene size is fixed from the screen size at construction, so a resize does not change
     * the layout.
     */
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render(float delta) {
        // Updating before drawing means each frame shows the state after this step.
        currentScene.update(delta);
        renderer.render();
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
    }

    @Override
    public void dispose() {
    }
}
