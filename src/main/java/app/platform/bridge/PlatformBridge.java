package app.platform.bridge;

/**
 * What the game asks of the activity that hosts it.
 */
public interface PlatformBridge {

    /** Turns the host's ads on or off; a round turns them on unless the game is unlocked. */
    void setActive(boolean active);

    /** A round has ended with this score. */
    void submitScore(int score);
}
