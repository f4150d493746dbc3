/*
 * Maps each touch from screen pixels to scene units and routes it by scene type. On a
 * GameplayScene, touchDown arms a button and touchUp acts on it only if the finger lifts inside.
 * In a round, a tap resumes a pause, pauses on the pause button, or reverses the ball; other input
 * goes unhandled.
 */
package app.game.core;

import app.game.play.GameplayScene;
import app.game.scene.Scene;
import app.game.ui.PressButton;

import com.badlogic.gdx.InputProcessor;

/**
 * Turns touches, in screen pixels (y down), into scene units (y up) and acts on them: on the menu
 * and game-over scene its two buttons; in a round the pause button, resuming, or the ball.
 */
public class TouchHandler implements InputProcessor {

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
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // With scaleX 2, screen x 400 becomes scene x 200; y flips, so screenY 0 is the scene's
        // top.
        float x = screenX / scaleX;
        float y = scene.height - screenY / scaleY;
        if (scene instanceof GameplayScene) {
            GameplayScene menu = (GameplayScene) scene;
            // The left button is tested first; a miss leaves pressed null, so touchUp ignores the
            // release.
            pressed = menu.leftButton.bounds.contains(x, y) ? menu.leftButton : menu.rightButton.bounds.contains(x, y) ? menu.rightButton : null;
            if (pressed != null) {
                pressed.press();
            }
            return pressed != null;
        }
        // Touches do nothing while the scene fades out.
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
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (pressed == null) {
            return false;
        }
        // pressed is set only on a GameplayScene and scene is final, so this cast matches.
        GameplayScene menu = (GameplayScene) scene;
        PressButton released = pressed;
        pressed = null;
        released.release();
        // Lifting outside the button cancels it.
        if (!released.bounds.contains(screenX / scaleX, scene.height - screenY / scaleY)) {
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
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }
}
