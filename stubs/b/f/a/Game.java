// Stand-in for the game engine's (libGDX) game: an application listener that hands render, resize,
// pause, resume and dispose to its current screen.
package b.f.a;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Screen;

public abstract class Game implements ApplicationListener {
    public Screen screen;

    /** Hides the old screen, then shows the new one at the graphics' size. */
    public void setScreen(Screen next) {
        if (screen != null) screen.hide();
        screen = next;
        if (screen != null) {
            screen.show();
            screen.resize(Gdx.graphics.width, Gdx.graphics.height);
        }
    }

    @Override
    public void dispose() {
        if (screen != null) screen.hide();
    }

    @Override
    public void resize(int width, int height) {
        if (screen != null) screen.resize(width, height);
    }

    @Override
    public void render() {
        if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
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
