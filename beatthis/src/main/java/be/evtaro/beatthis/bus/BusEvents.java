package be.evtaro.beatthis.bus;

/**
 * Class BusEvents.
 */
public class BusEvents {

    /**
     * Class gameEnd to event at the end of the game
     */
    public static class gameEnd {
        /**
         * GameActivity copies this score and reason into its own fields when the game ends.
         */
        public int score;
        public String why;

        /**
         * Instantiates a new game end.
         * 
         * @param score
         *            , the score reach
         * @param why
         *            , the reason of the end of the game
         */
        public gameEnd(int score, String why) {
            // Otto dispatches by the event's class. The empty classes below carry no data and
            // serve only as signal types.
            this.score = score;
            this.why = why;
        }
    }

    /**
     * Class goToRules for the go to rules event
     */
    public static class goToRules {}

    /**
     * Class goBackToStart for the go back to start event
     */
    public static class goBackToStart {}

    /**
     * Class goToGame for the go to game event
     */
    public static class goToGame {}

    /**
     * Class playAgain for the play again event
     */
    public static class playAgain {}
}
