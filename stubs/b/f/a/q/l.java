// Stand-in for the game engine's (libGDX) texture, under the name the code imports.
package b.f.a.q;

public class l {
}
