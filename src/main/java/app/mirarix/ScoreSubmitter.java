package app.mirarix;

/**
 * Receives the score of a round that ended on a wrong tap (GameScreen.endGame type 0).
 */
public interface ScoreSubmitter {
    void submitScore(int score);
}
