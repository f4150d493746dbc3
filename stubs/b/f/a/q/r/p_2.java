// Stand-in for the game engine's (libGDX) texture region: f and g are its width and height.
package b.f.a.q.r;

public class p_2 {
    public int f, g;
}
