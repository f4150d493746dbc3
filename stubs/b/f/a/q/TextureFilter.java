// Stand-in for the game engine's (libGDX) texture filters (the minification and magnification
// settings a font's parameters carry); no first-commit line names the type.
package b.f.a.q;

public enum TextureFilter {
    Nearest
}
