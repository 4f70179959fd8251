/*
 * Event types posted on the Otto bus: gameEnd carries a final score and a reason text, and the
 * other four are empty classes whose type alone is the message.
 */
package be.evtaro.gambit.bus;

public class BusEvents {

    public static class gameEnd {
        public int score;
        public String why;

        public gameEnd(int score, String why) {
            this.score = score;
            this.why = why;
        }
    }

    public static class goToGame {

    }

    public static class playAgain {

    }

    public static class goBackToStart {

    }

    public static class goToRules {

    }
}
