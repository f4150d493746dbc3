// Stand-in for the game engine's (libGDX) sound: play() and dispose().
package b.f.a.n;

public interface Sound {
    long play();

    void dispose();
}
