// Stand-in for the game engine's (libGDX) application listener: a() dispose, b() create,
// c(width, height) resize, d() render, pause(), resume().
package b.f.a;

public interface ApplicationListener {
    void a();

    void b();

    void c(int width, int height);

    void d();

    void pause();

    void resume();
}
