package be.evtaro.beatthis.activities;

import android.os.Bundle;

import be.evtaro.beatthis.R;
import be.evtaro.beatthis.bus.BusEvents;
import be.evtaro.beatthis.fragments.GameFragment;
import be.evtaro.beatthis.fragments.RulesFragment;
import be.evtaro.beatthis.fragments.ScoreFragment;

import com.squareup.otto.Subscribe;

/**
 * Class GameActivity for the game
 */
public class GameActivity extends BaseActivity {

    /** The back stack name for the rules fragment. */
    private static final String RULES_FRAGMENT = "rules";

    /** The current score */
    public int currentScore = 0;

    /** The reason of termination */
    public String currentWhy = null;

    /*
     * (non-Javadoc)
     * @see
     * android.support.v7.app.AppCompatActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // On recreation the fragment manager restores the previous fragment itself. Adding a
        // GameFragment again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.game_container, new GameFragment()).commit();
        }
    }

    /**
     * Called when the game ends
     * 
     * @param event
     */
    @Subscribe
    public void onGameEnd(BusEvents.gameEnd event) {
        // Stored on the activity before the swap. These fields are not written to the saved state,
        // so after recreation they are back to 0 and null.
        currentScore = event.score;
        currentWhy = event.why;

        getSupportFragmentManager().beginTransaction().replace(R.id.game_container, new ScoreFragment())
                .commit();
    }

    /**
     * @return the currentScore
     */
    public int getCurrentScore() {
        return currentScore;
    }

    /**
     * @return the currentWhy
     */
    public String getCurrentWhy() {
        return currentWhy;
    }

    /**
     * Play again when the user clic on the Button in the score fragment
     * 
     * @param event
     */
    @Subscribe
    public void onPlayAgain(BusEvents.playAgain event) {
        // Not added to the back stack, so Back from the new game does not return to the score
        // screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.game_container, new GameFragment())
                .commit();
    }

    /**
     * Handle methode for the event goToRules, switch to the rules fragment
     * 
     * @param event
     */
    @Subscribe
    public void goToRules(BusEvents.goToRules event) {
        // Added to the back stack under RULES_FRAGMENT, so Back or goBackToStart pops it and
        // restores the previous fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.game_container, new RulesFragment())
                .addToBackStack(RULES_FRAGMENT).commit();
    }

    /**
     * Handle methode for the event goBackToStart, switch to the start fragment
     * 
     * @param event
     */
    @Subscribe
    public void goBackToStart(BusEvents.goBackToStart event) {
        // Pops the rules entry when one is on the back stack. With an empty back stack this
        // finishes the activity instead.
        super.onBackPressed();
    }
}
