/*
 * Builds the menu or game-over scene chosen by the State passed in, along with the score to show.
 * The constructor makes a physics world with downward gravity, a full-screen cover that fades out,
 * the background, disc, emblem, a platform that slides up into place, two labels whose text
 * depends on the state, two image buttons, a pool of particles and a tilted badge. Each frame,
 * update steps the world at a fixed rate, advances every object's tweens and, when the
 * accelerometer is available, replaces gravity with sensor values. On game over with a score equal
 * to the stored best, it also moves the particles. draw paints everything in a fixed back-to-front
 * order, and the particles and badge are drawn only in that same best-score case. transitionOut
 * fades the cover in and then hands the game a new GameListener.
 */
package app.game.play;

import android.content.SharedPreferences;

import app.game.core.Assets;
import app.game.core.Palette;
import app.game.listener.GameListener;
import app.game.listener.MainGame;
import app.game.objects.Disc;
import app.game.objects.GameObject;
import app.game.objects.Particle;
import app.game.scene.Scene;
import app.game.scene.SceneRenderer;
import app.game.tween.TweenValue;
import app.game.tween.TweenValueAccessor;
import app.game.ui.Label;
import app.game.ui.PressButton;
import app.game.ui.SceneImage;
import app.game.ui.SwitchButton;
import app.platform.bridge.PlatformBridge;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import b.f.a.Game;
import b.f.a.Gdx;
import b.f.a.q.t.ShapeRenderer;
import b.f.a.q.r.SpriteBatch;

import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

public class GameplayScene extends Scene {

    public GameObject background;

    /**
     * Set once in the constructor; it picks the label texts and, with the score, whether particles
     * and the badge appear.
     */
    public State state;

    public Disc disc;
    public GameObject cover;
    public GameObject platform;

    /**
     * Drawn and updated in list order, after the disc and before the buttons.
     */
    public ArrayList<SceneImage> sprites = new ArrayList<>();

    public Label scoreLabel;
    public Label bestLabel;

    public PressButton leftButton;
    public SwitchButton rightButton;

    public World world;

    /**
     * Read only when the constructor fills the pool, so a later change does not resize it.
     */
    public int particleCount = 100;
    public ArrayList<Particle> particles = new ArrayList<>();
    /**
     * True only if the accelerometer was available when the scene was built; update then drives
     * gravity from the sensor.
     */
    public boolean gravityEnabled;

    public GameObject badge;

    public GameplayScene(final Game game, PlatformBridge platformBridge, float width, float height, State state, int score) {
        super(game, platformBridge, width, height);

        this.state = state;
        this.score = score;

        // Starts with downward gravity of 25.9; if gravityEnabled, update replaces this each
        // frame.
        world = new World(new Vector2(0, -25.9f), true);
        new Box2DDebugRenderer();

        // The cover starts opaque and fades out to reveal the scene; transitionOut fades it back
        // in.
        cover = new GameObject(this, 0, 0, width, height, Assets.pixel, Palette.primary, GameObject.Shape.RECTANGLE);
        cover.fadeOut(FADE_SECONDS, 0);

        background = new GameObject(this, 0, 0, width, height, Assets.pixel, Palette.fromHex("FCF8F7"), GameObject.Shape.RECTANGLE);
        // The disc's diameter is width − 170, centred on the scene.
        disc = new Disc(this, (width / 2) - (width - 170) / 2, (height / 2) - (width - 170) / 2, width - 170, width - 170, Assets.disc, Color.WHITE, GameObject.Shape.CIRCLE);
        sprites.add(new SceneImage(this, width / 2, height / 2 - 130, 300, 300, Assets.emblem, Palette.primary, GameObject.Shape.CIRCLE));

        platform = new GameObject(this, 0, height / 2 + 200, width, Assets.panel.regionHeight, Assets.panel, Palette.primary, GameObject.Shape.RECTANGLE);

        // the platform slides in from one screen height below its resting place
        float startY = platform.getPosition().y + height;
        final float targetY = platform.getPosition().y;
        platform.position.y = startY;
        // Driven by platform.tweenManager, so it moves only as update calls platform.update.
        // Example: with height 1920, the rest y is 1160, the start is 3080, and the platform eases
        // down to 1160 over 0.8 seconds.
        Tween.to(platform.position, 1, 0.8f).target(targetY).delay(0).ease(TweenEquations.easeInOutSine).start(platform.tweenManager);

        // Game over shows this run's score; the menu shows the best score.
        scoreLabel = new Label(this, 0, height / 2 + 80, width, 100, Assets.pixel,
                Palette.primary,
                isGameOver() ? "Score: " + score : "High Score: " + Assets.getBestScore(),
                Assets.scoreFont, Palette.textColor,
                0, Label.CENTER);
        // The score label enters from the left and the best label from the right, with the same
        // timing.
        scoreLabel.slideIn(-width, 0, 0.8f, 0.2f);

        // In the menu, the games count comes from the "games" preference and defaults to 0 if it
        // is missing.
        bestLabel = new Label(this, 0, height / 2 + 70 - 100, width, 100, Assets.pixel, Palette.primary,
                isGameOver() ?
                        "High Score: " + Assets.getBestScore() :
                        ("Games Played: " + ((AndroidPreferences) Assets.preferences).sharedPrefs.getInt("games", 0)),
                Assets.scoreFont, Palette.textColor,
                0, Label.CENTER);
        bestLabel.slideIn(width, 0, 0.8f, 0.2f);

        // The left button's right edge sits 20 units left of centre and the right button starts 20
        // right of it, leaving a 40-unit gap; sizes are the icons scaled down by 1.2.
        leftButton = new PressButton(this, width / 2 - Assets.leftIconAlt.regionWidth / 1.2f - 20f, height - 135 - 30,
                Assets.leftIconAlt.regionWidth / 1.2f, Assets.leftIcon.regionHeight / 1.2f, Assets.leftIcon,
                Assets.leftIconAlt, Color.WHITE);
        rightButton = new SwitchButton(this, width / 2 + 20, height - 135 - 30, Assets.rightIconAlt.regionWidth / 1.2f, Assets.rightIconAlt.regionHeight / 1.2f, Assets.rightIcon, Assets.rightIconAlt, Color.WHITE);

        final AndroidInput input = (AndroidInput) Gdx.input;
        gravityEnabled = input.accelerometerAvailable;
        SharedPreferences sharedPreferences = ((AndroidPreferences) Assets.preferences).sharedPrefs;
        // Runs only when the stored flag is already true; the editor is created lazily because it
        // may not exist yet.
        if (sharedPreferences.getBoolean("volume", false)) {
            // store the flag again through the shared editor and flush it
            AndroidPreferences preferences = (AndroidPreferences) Assets.preferences;
            if (preferences.editor == null) {
                preferences.editor = preferences.sharedPrefs.edit();
            }
            preferences.editor.putBoolean("volume", true);
            preferences.flush();
        }

        // active selects the button's activeRegion in draw, so this shows whether sound is on.
        if (Assets.isMuted()) {
            rightButton.active = false;
        } else rightButton.active = true;

        // The whole pool is created even in the menu, where it is neither drawn nor moved.
        for (int index = 0; index < particleCount; index++) {
            particles.add(new Particle(this));
        }
        // Grows from 1.3 to 1 and fades in over 0.4 seconds after 0.5 seconds, tilted 10 degrees;
        // it is drawn only on a new best.
        badge = new GameObject(this, width / 2 + 320, height / 2 + 120, 150, 150, Assets.badge, Palette.primary, GameObject.Shape.CIRCLE);
        badge.animateScale(1.3f, 1, 0.4f, 0.5f);
        badge.fadeIn(0.4f, 0.5f);
        badge.sprite.setRotation(-10);

        // A one-second tween on a throwaway TweenValue acts as a timer; it runs on
        // cover.tweenManager, so it advances as the cover updates.
        if (isGameOver()) {
            Tween.to(new TweenValue(), TweenValueAccessor.VALUE, 1).target(1).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    if (!Assets.isUnlocked()) {
                        Math.random();
                    }
                }

            }).start(cover.tweenManager);
        }
    }

    /**
     * The world that update steps and whose gravity it sets.
     */
    @Override
    public World getWorld() {
        return world;
    }

    /**
     * Fades the cover back in over FADE_SECONDS. A timer of the same length then hands a new GameListener
     * to the game.
     */
    @Override
    public void transitionOut() {
        cover.fadeIn(FADE_SECONDS, 0);
        // The tween only serves as a timer. It lives in disc.tweenManager, so it fires only while
        // update keeps calling disc.update.
        Tween.to(new TweenValue(), TweenValueAccessor.VALUE, FADE_SECONDS).target(0).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Game game = MainGame.instance;
                // GameplayScene.this reaches the outer scene's bridge from the anonymous callback;
                // the new listener also replaces GameListener.currentScene.
                game.setScreen(new GameListener(game, GameplayScene.this.platformBridge));
            }
        }).setCallbackTriggers(TweenCallback.COMPLETE).start(disc.tweenManager);
    }

    /**
     * Painter's order: the background goes first and the cover goes last, so the fading full-screen
     * cover lies over everything else.
     */
    @Override
    public void draw(SpriteBatch batch, ShapeRenderer shapes) {
        background.draw(batch, shapes);
        // Only the disc's sprite is drawn, not the whole disc object.
        disc.discSprite.draw(batch);

        for (int i = 0; i < sprites.size(); i++) {
            sprites.get(i).draw(batch, shapes);
        }

        // Example: score 12 with best 12 shows the particles; score 12 with best 15 does not.
        if (isGameOver() && score == Assets.getBestScore()) {
            for (int i = 0; i < particles.size(); i++) {
                particles.get(i).sprite.draw(batch);
            }
        }

        // draw overwrites the bounds that update built from the centre and scale with the sprite's
        // own rectangle.
        leftButton.bounds.set(leftButton.sprite.getX(), leftButton.sprite.getY(), leftButton.sprite.getWidth(), leftButton.sprite.getHeight());
        batch.setColor(leftButton.tint);
        // The pressed or on look comes from activeRegion, and otherwise from normalRegion.
        if (leftButton.active)
            leftButton.sprite.setRegion(leftButton.activeRegion);
        else leftButton.sprite.setRegion(leftButton.normalRegion);

        leftButton.sprite.draw(batch);
        rightButton.bounds.set(rightButton.sprite.getX(), rightButton.sprite.getY(), rightButton.sprite.getWidth(), rightButton.sprite.getHeight());
        batch.setColor(rightButton.tint);
        if (rightButton.active)
            rightButton.sprite.setRegion(rightButton.activeRegion);
        else rightButton.sprite.setRegion(rightButton.normalRegion);
        rightButton.sprite.draw(batch);

        scoreLabel.draw(batch, shapes, SceneRenderer.drawContext);
        // Drawn between the labels, so it covers the score label but lies under the best label.
        platform.draw(batch, shapes);
        bestLabel.draw(batch, shapes, SceneRenderer.drawContext);

        if (isGameOver() && score == Assets.getBestScore()) {
            badge.draw(batch, shapes);
        }

        cover.draw(batch, shapes);
    }

    @Override
    public void update(float delta) {
        // A fixed 1/60-second step with 6 velocity and 2 position iterations, whatever delta is,
        // so simulation speed follows the frame rate.
        world.jniStep(world.addr, 1 / 60f, 6, 2);

        cover.update(delta);
        background.update(delta);

        for (int i = 0; i < sprites.size(); i++) {
            sprites.get(i).update(delta);
        }

        // Uses the same condition as draw, so particles move only while they are visible.
        if (state == State.GAMEOVER) {
            if (score == Assets.getBestScore()) {
                for (int i = 0; i < particles.size(); i++) {
                    Particle particle = particles.get(i);
                    particle.rotation += particle.rotationSpeed * delta;
                    particle.tweenManager.update(delta);
                    // Acceleration applies only while the sprite is below screen height + 100
                    // (2020 for a 1920-high screen); above that, velocity stays constant.
                    if (particle.sprite.getY() < particle.screenSize.y + 100) {

                        // Works on a copy so the particle's acceleration is not scaled in place
                        // every frame.
                        Vector2 velocityStep = new Vector2(particle.acceleration);
                        velocityStep.x *= delta;
                        velocityStep.y *= delta;
                        particle.velocity.add(velocityStep);
                    }

                    // Position advances by velocity × delta; a velocity of (0, −300) at delta
                    // 0.016 moves it −4.8 in y.
                    Vector2 positionStep = new Vector2(particle.velocity);
                    positionStep.x *= delta;
                    positionStep.y *= delta;
                    particle.position.add(positionStep);
                    particle.sprite.setPosition(particle.position.x, particle.position.y);

                    // A particle more than 100 units past either side, below its own height under
                    // the bottom, or above twice the screen height is reset.
                    if (particle.sprite.getX() < -100 || particle.sprite.getX() > particle.screenSize.x + 100) {
                        particle.reset();
                    }
                    if (particle.sprite.getY() < -particle.sprite.getHeight() || particle.sprite.getY() > particle.screenSize.y * 2) {
                        particle.reset();
                    }

                    particle.sprite.setRotation(particle.rotation);
                    // Rotation is applied about the sprite's centre.
                    particle.sprite.setOriginCenter();
                }
            }
        }

        platform.update(delta);
        scoreLabel.update(delta);

        // recentre the touch bounds on the previous size and apply the tweened scale
        leftButton.tweenManager.update(delta);
        // With width 100 and scale.value 1.2 the new bounds are 120 wide; x and y use half of the
        // width and height the bounds held before this line.
        leftButton.bounds = new Rectangle(leftButton.centerX - leftButton.bounds.width / 2, leftButton.centerY - leftButton.bounds.height / 2, leftButton.width * (leftButton.scale.value), leftButton.height * (leftButton.scale.value));

        rightButton.tweenManager.update(delta);
        rightButton.bounds = new Rectangle(rightButton.centerX - rightButton.bounds.width / 2, rightButton.centerY - rightButton.bounds.height / 2, rightButton.width * (rightButton.scale.value), rightButton.height * (rightButton.scale.value));

        bestLabel.update(delta);
        disc.update(delta);
        badge.update(delta);

        if (gravityEnabled) {
            // gravity follows the input's sensor values
            float[] gravity = ((AndroidInput) Gdx.input).accelerometerValues;
            // Example: sensor values x = 2 and z = 9.8 give gravity x = −19.6.
            float x = -gravity[0] * gravity[2];
            float y = -gravity[1] * gravity[2];
            world.jniSetGravity(world.addr, x, y);
        }
    }

    public boolean isGameOver() {
        return state == State.GAMEOVER;
    }

    /**
     * MENU shows the best score and games played; GAMEOVER shows this run's score and the best
     * score.
     */
    public enum State {
        MENU,
        GAMEOVER
    }
}
