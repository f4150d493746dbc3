// Stand-in for the game engine's (libGDX) Android graphics: b_4 and c_3 are the width and height,
// b() the time of the last frame in seconds.
package b.f.a.o.a;

public class l {
    public int b_4, c_3;
    float deltaTime;

    public l(int width, int height) {
        b_4 = width;
        c_3 = height;
    }

    public float b() {
        return deltaTime;
    }
}
