/*
 * Turns touch and keyboard input into game actions, choosing each action by the phase held in the
 * shared GameState. Screen coordinates are divided by scaleX and scaleY to get game coordinates
 * before any hit test. In the menu a touch arms the single button, and a release inside it plays a
 * sound and leaves the menu. In the ready and running phases a touch or Space goes to
 * controller.onTap(), and in the game-over or high-score phases the same input restarts the game.
 * The constructor builds the button once, so the Preferences images must already be loaded when it
 * runs.
 */
package app.sdk;

import app.game.client.ZombieBirdGame;
import app.game.client.core.control.GameController;
import app.game.client.core.state.GameState;
import app.game.client.core.state.GameState.GameStatePhase;
import app.game.widget.Button;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

public class GameInputProcessor implements InputProcessor {
    public GameState gameState;
    public GameController controller;
    public float scaleX;
    public float scaleY;
    public List<Button> buttons;
    public Button button;

    public GameInputProcessor(GameState gameState, float scaleX, float scaleY) {
        this.gameState = gameState;
        this.controller = gameState.controller;
        int baseY = gameState.baseY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        buttons = new ArrayList<Button>();

        // The button is centred horizontally using the up image's width and placed 50 units past
        // baseY, but its hit area is always 29 by 16, whatever the image size.
        button = (new Button(ZombieBirdGame.GAME_WIDTH / 2 - (Preferences.imageM.regionWidth / 2), baseY + 50, 29f, 16f, Preferences.imageM, Preferences.imageN));

        buttons.add(button);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Converts screen pixels to game units, e.g. with scaleX 2 a screenX of 300 becomes 150;
        // the int cast drops any fraction.
        int x = (int) (screenX / scaleX);
        int y = (int) (screenY / scaleY);
        if (gameState.isMenu()) {
            // In the menu a press only arms the button. The action fires on release in touchUp().
            if (this.button.bounds.contains(x, y)) {
                        this.button.pressed = true;
            }
        } else if (gameState.isReady()) {
            // The first tap in the ready phase both switches to RUNNING and is passed to the
            // controller.
            gameState.phase = GameStatePhase.RUNNING;
            controller.onTap();
        } else if (gameState.phase == GameStatePhase.RUNNING) {
            controller.onTap();
        }
        // Checked after the phase branches, so if onTap() moves the game to game over, this same
        // touch restarts it.
        if (gameState.isGameOver() || gameState.isHighScore()) {
            gameState.restart();

        }

        // Every touch is reported as handled, whatever the phase.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        int x = (int) (screenX / scaleX);
        int y = (int) (screenY / scaleY);

        if (gameState.isMenu()) {

            // Set only when both the press and the release landed inside the button.
            boolean released = false;
            if (this.button.bounds.contains(x, y)) {
                if (this.button.pressed) {
                            this.button.pressed = false;
                            Preferences.soundX.play();
                            released = true;
                }
            } else {
                        // Releasing outside disarms the button, so sliding off before lifting
                        // cancels the click.
                        this.button.pressed = false;
            }

            if (released) {
                gameState.leaveMenu();
                return true;
            }

        }

        // Outside the menu, or on a release that is not a click, the event is reported as
        // unhandled.
        return false;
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
        // Space follows the touch rules, but onTap() is called in every phase, including right
        // after leaving the menu, and the key is never reported as handled.
        if (keycode == Keys.SPACE) {

            if (gameState.isMenu()) {
                gameState.leaveMenu();

            } else if (gameState.isReady())
                gameState.phase = GameStatePhase.RUNNING;

            controller.onTap();

            if (gameState.isGameOver() || gameState.isHighScore()) {
                gameState.restart();

            }
        }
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
