package app.game.tween;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets the tween engine read and write a TweenValue; it has one value, whatever the tween type.
 */
public class TweenValueAccessor implements TweenAccessor<TweenValue> {

    /** The tween type the scenes give a TweenValue. */
    public static final int VALUE = -1;

    @Override
    public int getValues(TweenValue target, int tweenType, float[] returnValues) {
        returnValues[0] = target.value;
        return 1;
    }

    @Override
    public void setValues(TweenValue target, int tweenType, float[] newValues) {
        target.value = newValues[0];
    }
}
