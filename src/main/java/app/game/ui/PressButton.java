package app.game.ui;

import app.game.scene.Scene;
import app.game.tween.TweenValue;
import app.game.tween.TweenValueAccessor;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import b.f.a.q.r.Sprite;
import b.f.a.q.r.TextureRegion;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;

/**
 * A button that shows its active icon and grows a little while a finger is on it. The scene draws
 * it and keeps its touch bounds.
 */
public class PressButton {

    /** Size factor while pressed, and the seconds it takes to get there. */
    public static final float PRESSED_SCALE = 1.1f;
    public static final float PRESS_SECONDS = 0.1f;

    public Rectangle bounds;
    public Sprite sprite;
    public Color tint;
    public boolean active;
    public TextureRegion normalRegion;
    public TextureRegion activeRegion;
    public TweenManager tweenManager = new TweenManager();
    public float centerX;
    public float centerY;
    public float width;
    public float height;
    public TweenValue scale = new TweenValue(1);

    public PressButton(Scene scene, float x, float y, float width, float height, TextureRegion normalRegion, TextureRegion activeRegion, Color tint) {
        this.width = width;
        this.height = height;
        this.normalRegion = normalRegion;
        this.activeRegion = activeRegion;
        this.tint = tint;
        centerX = x + width / 2;
        centerY = y + height / 2;
        bounds = new Rectangle(x, y, width, height);
        sprite = new Sprite(normalRegion, width, height);
        sprite.setPosition(x, y);
    }

    public void press() {
        active = true;
        scaleTo(PRESSED_SCALE);
    }

    public void release() {
        active = false;
        scaleTo(1);
    }

    protected void scaleTo(float target) {
        tweenManager.killTarget(scale);
        Tween.to(scale, TweenValueAccessor.VALUE, PRESS_SECONDS).target(target).start(tweenManager);
    }
}
