package app.game.ui;

import app.game.objects.GameObject;
import app.game.scene.Scene;
import app.game.tween.VectorAccessor;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import b.f.a.q.a_2;
import b.f.a.q.r.GlyphLayout;
import b.f.a.q.r.c;
import b.f.a.q.r.n;
import b.f.a.q.r.p_2;

/**
 * A line of text on a band of colour, centred or left-aligned in the band, raised or lowered by
 * offsetY.
 */
public class Label extends GameObject {

    /** Alignments, with the engine's values. */
    public static final int CENTER = 1;
    public static final int LEFT = 8;

    public String text;
    public c font;
    public a_2 textColor;
    public float offsetY;
    public int align;

    public Label(Scene scene, float x, float y, float width, float height, p_2 region, a_2 color, String text, c font,
                 a_2 textColor, float offsetY, int align) {
        super(scene, x, y, width, height, region, color, Shape.RECTANGLE);
        this.text = text;
        this.font = font;
        this.textColor = textColor;
        this.offsetY = offsetY;
        this.align = align;
    }

    /** Slides along x from one place to another. */
    public void slideIn(float fromX, float toX, float duration, float delay) {
        tweenManager.killTarget(position);
        position.a = fromX;
        Tween.to(position, VectorAccessor.X, duration).target(toX).delay(delay).ease(TweenEquations.easeOutQuad).start(tweenManager);
    }

    public void draw(n batch, b.f.a.q.t.n shapes, GlyphLayout layout) {
        draw(batch, shapes);
        layout.setText(font, text);
        float x = align == CENTER ? position.a + (width - layout.width) / 2 : position.a;
        font.draw(batch, layout, x, position.b_4 + (height + layout.height) / 2 + offsetY);
    }
}
