// Stand-in for the game engine's (libGDX) texture region: part of a texture.
package b.f.a.q.r;

import b.f.a.q.Texture;

public class TextureRegion {
    public Texture texture;
    public int x, y, regionWidth, regionHeight;

    public TextureRegion() {
    }

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        regionWidth = width;
        regionHeight = height;
    }
}
