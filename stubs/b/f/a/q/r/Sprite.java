// Stand-in for the game engine's (libGDX) sprite: a texture region with a position, size, scale,
// rotation about its origin and colour. e(batch) draw puts its four corners into the batch;
// d(region) setRegion; k(), l() x and y; j(), g() width and height; u(x, y) setPosition;
// v(degrees) setRotation; t() setOriginCenter.
package b.f.a.q.r;

import b.f.a.q.a_2;

public class Sprite {
    public p_2 region;
    public final a_2 color = new a_2(1, 1, 1, 1);
    public float x, y, width, height, originX, originY, rotation, scale = 1;

    public Sprite(p_2 region, float width, float height) {
        this.region = region;
        this.width = width;
        this.height = height;
    }

    /** draw: the corners (x, y, colour, u, v) go into the batch's vertices, as libGDX lays them out. */
    public void e(n batch) {
        if (!batch.e) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        if (batch.d != region.texture || batch.c + 20 > batch.b_4.length) {
            batch.s();
            batch.d = region.texture;
        }
        float textureWidth = region.texture == null ? 1 : region.texture.u();
        float textureHeight = region.texture == null ? 1 : region.texture.t();
        float u = region.x / textureWidth, v = region.y / textureHeight;
        float u2 = (region.x + region.f) / textureWidth, v2 = (region.y + region.g) / textureHeight;
        int packed = ((int) (255 * color.d) << 24) | ((int) (255 * color.c) << 16) | ((int) (255 * color.b) << 8) | (int) (255 * color.a);
        float colour = Float.intBitsToFloat(packed & 0xfeffffff);
        double radians = Math.toRadians(rotation);
        float cos = (float) Math.cos(radians) * scale, sin = (float) Math.sin(radians) * scale;
        float[] corners = {0, 0, u, v2, 0, height, u, v, width, height, u2, v, width, 0, u2, v2};
        for (int i = 0; i < 16; i += 4) {
            float localX = corners[i] - originX, localY = corners[i + 1] - originY;
            batch.b_4[batch.c++] = x + originX + localX * cos - localY * sin;
            batch.b_4[batch.c++] = y + originY + localX * sin + localY * cos;
            batch.b_4[batch.c++] = colour;
            batch.b_4[batch.c++] = corners[i + 2];
            batch.b_4[batch.c++] = corners[i + 3];
        }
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
        originX = width / 2;
        originY = height / 2;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
