package be.evtaro.beatthis.activities;

import android.content.Intent;
import android.os.Bundle;

import be.evtaro.beatthis.R;
import be.evtaro.beatthis.bus.BusEvents;
import be.evtaro.beatthis.fragments.RulesFragment;
import be.evtaro.beatthis.fragments.StartFragment;

import com.squareup.otto.Subscribe;

/**
 * Class HomeActivity.
 */
public class HomeActivity extends BaseActivity {

    /** The back stack name for the rules fragment. */
    private static final String RULES_FRAGMENT = "rules";

    /*
     * (non-Javadoc)
     * @see
     * android.support.v7.app.AppCompatActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // After recreation the fragment manager has already restored the shown fragment, so only a
        // fresh start adds StartFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, new StartFragment())
                    .commit();
        }
    }

    /**
     * Handle methode for the event goToRules, switch to the Rules fragment
     * 
     * @param event
     */
    @Subscribe
    public void goToRules(BusEvents.goToRules event) {
        // Kept on the back stack so goBackToStart or Back returns to the StartFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, new RulesFragment())
                .addToBackStack(RULES_FRAGMENT).commit();
    }

    /**
     * Handle methode for the event BackToStart, switch to the StartFragment
     * 
     * @param event
     */
    @Subscribe
    public void goBackToStart(BusEvents.goBackToStart event) {
        // With no rules entry on the back stack, this closes the home screen.
        super.onBackPressed();
    }

    /**
     * Handle methode for the event goToGame, switch to the Game activity
     * 
     * @param event
     */
    @Subscribe
    public void goToGame(BusEvents.goToGame event) {
        // HomeActivity finishes after starting the game, so Back from GameActivity does not land
        // on it.
        Intent intent = new Intent(this, GameActivity.class);

        // Start the Game now
        startActivity(intent);

        // finish this activity
        finish();
    }
}
