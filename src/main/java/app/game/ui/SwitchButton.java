package app.game.ui;

import app.game.scene.Scene;

import b.f.a.q.r.TextureRegion;

import com.badlogic.gdx.graphics.Color;

/**
 * A button that is on or off: active is its state, set by whoever owns the setting; a finger on it
 * only makes it grow.
 */
public class SwitchButton extends PressButton {

    public SwitchButton(Scene scene, float x, float y, float width, float height, TextureRegion normalRegion, TextureRegion activeRegion, Color tint) {
        super(scene, x, y, width, height, normalRegion, activeRegion, tint);
    }

    @Override
    public void press() {
        scaleTo(PRESSED_SCALE);
    }

    @Override
    public void release() {
        scaleTo(1);
    }
}
