package app.game.scene;

import app.game.core.Assets;
import app.game.core.GameLogic;
import app.game.listener.FinishCallback;
import app.game.listener.MainGame;
import app.game.listener.TransitionState;
import app.game.objects.Ball;
import app.game.objects.Disc;
import app.game.objects.GameObject;
import app.game.objects.Marker;
import app.game.objects.ObjectManager;
import app.game.play.GameplayScene;
import app.game.tween.TweenValue;
import app.game.tween.TweenValueAccessor;
import app.game.ui.Label;
import app.game.ui.PauseOverlay;
import app.platform.bridge.PlatformBridge;

import aurelienribon.tweenengine.Tween;

import b.f.a.q.r.SpriteBatch;
import b.f.a.Game;
import b.f.a.q.t.ShapeRenderer;

import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

/**
 * A scene of the game, in scene units (x to the right, y up). As it is, it is a round: GameListener
 * fills in its objects, GameLogic plays it, and its end fades to the game-over scene.
 */
public class Scene {

    /** Seconds the cover takes to fade in when the scene is left. */
    public static final float FADE_SECONDS = 0.5f;

    public final Game game;
    public final PlatformBridge platformBridge;
    public final float width;
    public final float height;
    public int score;

    public World physicsWorld;
    public Box2DDebugRenderer debugRenderer;

    public GameObject fadeOverlay;
    public GameObject backdrop;
    public GameObject centerPanel;
    public Disc mainDisc;
    public Ball ball;
    public Marker marker;
    public Label counterLabel;
    public Label bestScoreLabel;
    public ObjectManager objectManager;
    public GameLogic logic;
    public GameObject pauseButton;
    public PauseOverlay pauseOverlay;

    public boolean paused;
    /** Set when the scene is being left; finished once the cover has faded in. */
    public TransitionState transition;

    public Scene(Game game, PlatformBridge platformBridge, float width, float height) {
        this.game = game;
        this.platformBridge = platformBridge;
        this.width = width;
        this.height = height;
    }

    /** Stops the round until a tap; the pause overlay shows meanwhile. */
    public void onPause() {
        paused = true;
    }

    public World getWorld() {
        return physicsWorld;
    }

    /** The round is over: stores it, tells the host, and leaves for the game-over scene. */
    public void endRound() {
        Assets.saveRound(score);
        platformBridge.submitScore(score);
        transitionOut();
    }

    /** Fades the cover in; when it is in, update shows the game-over scene. */
    public void transitionOut() {
        transition = new TransitionState();
        fadeOverlay.fadeIn(FADE_SECONDS, 0);
        Tween.to(new TweenValue(), TweenValueAccessor.VALUE, FADE_SECONDS).target(1).setCallback(new FinishCallback(transition))
                .start(fadeOverlay.tweenManager);
    }

    public void update(float delta) {
        fadeOverlay.update(delta);
        bestScoreLabel.update(delta);
        mainDisc.update(delta);
        marker.update(delta);
        if (transition != null) {
            if (transition.finished) {
                MainGame.instance.show(GameplayScene.State.GAMEOVER, score);
            }
        } else if (!paused) {
            logic.update(this, delta);
        }
    }

    /** Painter's order: the cover goes last, so that fading it hides everything else. */
    public void draw(SpriteBatch batch, ShapeRenderer shapes) {
        backdrop.draw(batch, shapes);
        centerPanel.draw(batch, shapes);
        mainDisc.draw(batch, shapes);
        counterLabel.draw(batch, shapes, SceneRenderer.drawContext);
        marker.draw(batch, shapes);
        ball.draw(batch, shapes);
        bestScoreLabel.draw(batch, shapes, SceneRenderer.drawContext);
        pauseButton.draw(batch, shapes);
        if (paused) {
            pauseOverlay.draw(batch, shapes);
        }
        fadeOverlay.draw(batch, shapes);
    }
}
