package app.game.scene;

import app.game.core.TouchHandler;

import b.f.a.f;
import b.f.a.o.a.w;

import com.badlogic.gdx.Screen;

/**
 * A screen showing one scene (the menu or the game-over scene): touch goes to the scene, and each
 * frame updates it, then draws it.
 */
public class SceneScreen implements Screen {

    public final Scene scene;
    public final SceneRenderer renderer;

    public SceneScreen(Scene scene) {
        this.scene = scene;
        b.f.a.o.a.l graphics = f.b_4;
        TouchHandler touchHandler = new TouchHandler(scene, graphics.b_4 / scene.width, graphics.c_3 / scene.height);
        w input = (w) f.d;
        synchronized (input) {
            input.H = touchHandler;
        }
        renderer = new SceneRenderer(scene);
    }

    @Override
    public void render(float delta) {
        scene.update(delta);
        renderer.render();
    }

    @Override
    public void show() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
