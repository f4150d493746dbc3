/*
 * Shows one scene as a screen and sends its touches to it. The constructor wires touch input to a
 * TouchHandler over the scene, and each render call advances the scene, then draws it. The other
 * lifecycle callbacks do nothing.
 */
package app.game.scene;

import app.game.core.TouchHandler;

import b.f.a.Gdx;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;

/**
 * A screen showing one scene (the menu or the game-over scene): touch goes to the scene, and each
 * frame updates it, then draws it.
 */
public class SceneScreen implements Screen {

    public final Scene scene;
    public final SceneRenderer renderer;

    public SceneScreen(Scene scene) {
        this.scene = scene;
        AndroidGraphics graphics = Gdx.graphics;
        // The handler gets the ratio of screen size to scene size on each axis, for example a
        // 1080-wide screen over a 540-wide scene gives 2.
        TouchHandler touchHandler = new TouchHandler(scene, graphics.width / scene.width, graphics.height / scene.height);
        AndroidInput input = (AndroidInput) Gdx.input;
        // The processor is swapped while holding the input object's lock.
        synchronized (input) {
            input.processor = touchHandler;
        }
        renderer = new SceneRenderer(scene);
    }

    @Override
    public void render(float delta) {
        // The scene is updated before it is drawn, so each frame shows the state after delta.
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
