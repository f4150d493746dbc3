// Stand-in for the game engine's (libGDX) bitmap font, under the name the code imports.
package b.f.a.q.r;

public class c {
}
