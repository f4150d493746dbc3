// Stand-in for the game engine's (libGDX) game: an application listener that hands render, resize,
// pause, resume and dispose to its current screen; e(screen) sets the screen.
package b.f.a;

public abstract class e_2 implements ApplicationListener {
    public l screen;

    /** setScreen: hides the old screen, then shows the new one at the graphics' size. */
    public void e(l next) {
        if (screen != null) screen.b();
        screen = next;
        if (screen != null) {
            screen.show();
            screen.c(f.b_4.b_4, f.b_4.c_3);
        }
    }

    @Override
    public void a() {
        if (screen != null) screen.b();
    }

    @Override
    public void c(int width, int height) {
        if (screen != null) screen.c(width, height);
    }

    @Override
    public void d() {
        if (screen != null) screen.a(f.b_4.b());
    }

    @Override
    public void pause() {
        if (screen != null) screen.pause();
    }

    @Override
    public void resume() {
        if (screen != null) screen.resume();
    }
}
