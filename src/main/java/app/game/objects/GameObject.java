package app.game.objects;

import app.game.scene.Scene;
import app.game.tween.TweenValue;
import app.game.tween.TweenValueAccessor;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import b.f.a.q.r.Sprite;
import b.f.a.q.r.TextureRegion;
import b.f.a.q.t.ShapeRenderer;
import b.f.a.q.r.SpriteBatch;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

/**
 * A thing in a scene: a tinted sprite at a position (its lower left corner) that can fade and
 * scale over time. Its shape decides which points lie on it.
 */
public class GameObject {

    public enum Shape {
        RECTANGLE,
        CIRCLE
    }

    public final Scene scene;
    public Vector2 position;
    public float width;
    public float height;
    public Sprite sprite;
    public Color color;
    public Shape shape;
    public TweenManager tweenManager = new TweenManager();
    public TweenValue alpha = new TweenValue(1);
    public TweenValue scale = new TweenValue(1);

    public GameObject(Scene scene, float x, float y, float width, float height, TextureRegion region, Color color, Shape shape) {
        this.scene = scene;
        this.position = new Vector2(x, y);
        this.width = width;
        this.height = height;
        this.color = color;
        this.shape = shape;
        sprite = new Sprite(region, width, height);
        sprite.setOriginCenter();
        sprite.setPosition(x, y);
    }

    public Vector2 getPosition() {
        return position;
    }

    public float centerX() {
        return position.x + width / 2;
    }

    public float centerY() {
        return position.y + height / 2;
    }

    /** Goes from opaque to transparent in duration seconds, after delay seconds. */
    public void fadeOut(float duration, float delay) {
        fade(1, 0, duration, delay);
    }

    /** Goes from transparent to opaque in duration seconds, after delay seconds. */
    public void fadeIn(float duration, float delay) {
        fade(0, 1, duration, delay);
    }

    private void fade(float from, float to, float duration, float delay) {
        tweenManager.killTarget(alpha);
        alpha.value = from;
        Tween.to(alpha, TweenValueAccessor.VALUE, duration).target(to).delay(delay).start(tweenManager);
    }

    /** Scales from one size factor to another about its centre. */
    public void animateScale(float from, float to, float duration, float delay) {
        tweenManager.killTarget(scale);
        scale.value = from;
        Tween.to(scale, TweenValueAccessor.VALUE, duration).target(to).delay(delay).start(tweenManager);
    }

    /** Whether a point lies on it: within its circle, or within its rectangle. */
    public boolean contains(float x, float y) {
        if (shape == Shape.CIRCLE) {
            return Math.hypot(x - centerX(), y - centerY()) <= width / 2;
        }
        return x >= position.x && x <= position.x + width && y >= position.y && y <= position.y + height;
    }

    public void update(float delta) {
        tweenManager.update(delta);
    }

    /** Draws nothing while fully transparent. */
    public void draw(SpriteBatch batch, ShapeRenderer shapes) {
        if (alpha.value <= 0) {
            return;
        }
        sprite.setPosition(position.x, position.y);
        sprite.scale = scale.value;
        sprite.color.set(color);
        sprite.color.a = color.a * alpha.value;
        sprite.draw(batch);
    }
}
