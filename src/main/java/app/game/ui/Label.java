package app.game.ui;

import app.game.objects.GameObject;
import app.game.scene.Scene;
import app.game.tween.VectorAccessor;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import b.f.a.q.r.GlyphLayout;
import b.f.a.q.r.BitmapFont;
import b.f.a.q.r.TextureRegion;
import b.f.a.q.t.ShapeRenderer;
import b.f.a.q.r.SpriteBatch;

import com.badlogic.gdx.graphics.Color;

/**
 * A line of text on a band of colour, raised or lowered by offsetY; the engine's font does not
 * align it.
 */
public class Label extends GameObject {

    /** Alignments, with the engine's values. */
    public static final int CENTER = 1;

    public String text;
    public BitmapFont font;
    public Color textColor;
    public float offsetY;

    public Label(Scene scene, float x, float y, float width, float height, TextureRegion region, Color color, String text, BitmapFont font,
                 Color textColor, float offsetY, int align) {
        super(scene, x, y, width, height, region, color, Shape.RECTANGLE);
        this.text = text;
        this.font = font;
        this.textColor = textColor;
        this.offsetY = offsetY;
    }

    /** Slides along x from one place to another. */
    public void slideIn(float fromX, float toX, float duration, float delay) {
        tweenManager.killTarget(position);
        position.x = fromX;
        Tween.to(position, VectorAccessor.X, duration).target(toX).delay(delay).ease(TweenEquations.easeOutQuad).start(tweenManager);
    }

    public void draw(SpriteBatch batch, ShapeRenderer shapes, GlyphLayout layout) {
        draw(batch, shapes);
        font.draw(batch, layout, position.x, position.y + offsetY);
    }
}
