// Stand-in for the game engine's (libGDX) glyph layout: the engine draws nothing, so it measures nothing.
package b.f.a.q.r;

public class GlyphLayout {
}
