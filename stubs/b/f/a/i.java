// Stand-in for the game engine's (libGDX) input processor: a touchDown, c touchUp, d touchDragged,
// b mouseMoved, f scrolled, g keyDown, e keyUp, h keyTyped.
package b.f.a;

public interface i {
    boolean a(int screenX, int screenY, int pointer, int button);

    boolean c(int screenX, int screenY, int pointer, int button);

    boolean d(int screenX, int screenY, int pointer);

    boolean b(int screenX, int screenY);

    boolean f(int amount);

    boolean g(int keycode);

    boolean e(int keycode);

    boolean h(char character);
}
