// Stand-in for the game engine's (libGDX) application adapter: an ApplicationListener doing nothing.
package b.f.a;

public class b_2 implements ApplicationListener {
    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(int width, int height) {
    }

    @Override
    public void d() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
