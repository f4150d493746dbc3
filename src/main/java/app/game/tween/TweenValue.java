package app.game.tween;

/**
 * A single float for tweens that drive no object of their own: timers, opacity, scale.
 */
public class TweenValue {

    public float value;

    public TweenValue() {
    }

    public TweenValue(float value) {
        this.value = value;
    }
}
