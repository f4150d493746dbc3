// Stand-in for the game engine's (libGDX) sprite: a texture region with a position, size, scale,
// rotation and colour. e(batch) draw counts it in the batch; d(region) setRegion; k(), l() x and y;
// j(), g() width and height; u(x, y) setPosition; v(degrees) setRotation; t() setOriginCenter,
// which nothing drawn needs.
package b.f.a.q.r;

import com.badlogic.gdx.graphics.Color;

public class Sprite {
    public p_2 region;
    public final Color color = new Color(1, 1, 1, 1);
    public float x, y, width, height, rotation, scale = 1;

    public Sprite(p_2 region, float width, float height) {
        this.region = region;
        this.width = width;
        this.height = height;
    }

    /** draw: the engine draws nothing; the batch counts the sprite. */
    public void e(n batch) {
        if (!batch.e) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        batch.spritesDrawn++;
    }

    public void d(p_2 region) {
        this.region = region;
    }

    public float k() {
        return x;
    }

    public float l() {
        return y;
    }

    public float j() {
        return width;
    }

    public float g() {
        return height;
    }

    public void u(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void v(float degrees) {
        rotation = degrees;
    }

    public void t() {
    }
}
