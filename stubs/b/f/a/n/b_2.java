// Stand-in for the game engine's (libGDX) sound: play() and dispose().
package b.f.a.n;

public interface b_2 {
    long play();

    void dispose();
}
