// Stand-in for the game engine's (libGDX) texture atlas.
package b.f.a.q.r;

public class TextureAtlas {
}
