// Stand-in for the game engine's (libGDX) screen: show, pause, resume, a(delta) render,
// c(width, height) resize, b() hide.
package b.f.a;

public interface l {
    void show();

    void pause();

    void resume();

    void a(float delta);

    void c(int width, int height);

    void b();
}
