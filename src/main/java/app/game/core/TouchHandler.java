package app.game.core;

import app.game.play.GameplayScene;
import app.game.scene.Scene;
import app.game.ui.PressButton;

/**
 * Turns touches, in screen pixels (y down), into scene units (y up) and acts on them: on the menu
 * and game-over scene its two buttons; in a round the pause button, resuming, or the ball.
 */
public class TouchHandler implements b.f.a.i {

    public final Scene scene;
    public final float scaleX;
    public final float scaleY;
    /** The menu button a finger came down on. */
    public PressButton pressed;
    public boolean leaving;

    public TouchHandler(Scene scene, float scaleX, float scaleY) {
        this.scene = scene;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        float x = screenX / scaleX;
        float y = scene.height - screenY / scaleY;
        if (scene instanceof GameplayScene) {
            GameplayScene menu = (GameplayScene) scene;
            pressed = menu.leftButton.bounds.a(x, y) ? menu.leftButton : menu.rightButton.bounds.a(x, y) ? menu.rightButton : null;
            if (pressed != null) {
                pressed.press();
            }
            return pressed != null;
        }
        if (scene.transition != null) {
            return false;
        }
        if (scene.paused) {
            scene.paused = false;
        } else if (scene.pauseButton.contains(x, y)) {
            scene.onPause();
        } else {
            scene.logic.onTap(scene);
        }
        return true;
    }

    @Override
    public boolean c(int screenX, int screenY, int pointer, int button) {
        if (pressed == null) {
            return false;
        }
        GameplayScene menu = (GameplayScene) scene;
        PressButton released = pressed;
        pressed = null;
        released.release();
        if (!released.bounds.a(screenX / scaleX, scene.height - screenY / scaleY)) {
            return true;
        }
        if (released == menu.rightButton) {
            Assets.setMuted(!Assets.isMuted());
            menu.rightButton.active = !Assets.isMuted();
        } else if (!leaving) {
            leaving = true;
            scene.transitionOut();
        }
        return true;
    }

    @Override
    public boolean d(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean f(int amount) {
        return false;
    }

    @Override
    public boolean g(int keycode) {
        return false;
    }

    @Override
    public boolean e(int keycode) {
        return false;
    }

    @Override
    public boolean h(char character) {
        return false;
    }
}
