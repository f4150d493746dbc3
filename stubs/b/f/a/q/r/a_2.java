// Stand-in for the game engine's (libGDX) texture atlas, under the name the code imports.
package b.f.a.q.r;

public class a_2 {
}
