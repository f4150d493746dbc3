package app.game.objects;

import app.game.core.Assets;
import app.game.core.Palette;
import app.game.scene.Scene;
import app.game.tween.VectorAccessor;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import b.f.a.q.r.Sprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

/**
 * A piece of confetti: shot up from the bottom of the screen, pulled back down, swaying from side to
 * side. The scene moves it and recycles it with reset.
 */
public class Particle {

    public static final float SIZE = 24;
    /** Downward pull, units per second squared. */
    public static final float GRAVITY = -600;
    /** Launch speeds, units per second. */
    public static final float MIN_LAUNCH = 900;
    public static final float MAX_LAUNCH = 1500;
    public static final float SPREAD = 300;
    /** Largest turn, degrees per second. */
    public static final float MAX_SPIN = 360;
    /** The sideways sway: its acceleration and the seconds from one side to the other. */
    public static final float SWAY = 200;
    public static final float SWAY_SECONDS = 0.5f;

    private static final Random RANDOM = new Random();

    public final Scene scene;
    public Sprite sprite;
    public TweenManager tweenManager = new TweenManager();
    public Vector2 screenSize;
    public Vector2 acceleration = new Vector2();
    public Vector2 velocity = new Vector2();
    public Vector2 position = new Vector2();
    public float rotation;
    public float rotationSpeed;

    public Particle(Scene scene) {
        this.scene = scene;
        screenSize = new Vector2(scene.width, scene.height);
        sprite = new Sprite(Assets.pixel, SIZE, SIZE);
        reset();
    }

    /** Starts again from a random place at the bottom, with a new launch, turn and colour. */
    public void reset() {
        position.x = RANDOM.nextFloat() * screenSize.x;
        position.y = 0;
        velocity.x = (RANDOM.nextFloat() * 2 - 1) * SPREAD;
        velocity.y = MIN_LAUNCH + RANDOM.nextFloat() * (MAX_LAUNCH - MIN_LAUNCH);
        rotationSpeed = (RANDOM.nextFloat() * 2 - 1) * MAX_SPIN;
        sprite.setPosition(position.x, position.y);
        Color[] colors = {Palette.primary, Palette.accent, Palette.textColor};
        sprite.color.set(colors[RANDOM.nextInt(colors.length)]);

        tweenManager.killAll();
        acceleration.x = -SWAY;
        acceleration.y = GRAVITY;
        Tween.to(acceleration, VectorAccessor.X, SWAY_SECONDS).target(SWAY).repeatYoyo(Tween.INFINITY, 0).start(tweenManager);
    }
}
