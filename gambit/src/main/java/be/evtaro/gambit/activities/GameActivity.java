/*
 * Runs a play session inside one container. It starts with a GameFragment. On gameEnd it stores
 * the score and reason, then swaps in a ScoreFragment that reads them back through the getters.
 * playAgain restarts with a new GameFragment. The rules screen is pushed onto the back stack and
 * popped by goBackToStart.
 */
package be.evtaro.gambit.activities;

import android.os.Bundle;

import be.evtaro.gambit.R;
import be.evtaro.gambit.bus.BusEvents;
import be.evtaro.gambit.fragments.GameFragment;
import be.evtaro.gambit.fragments.RulesFragment;
import be.evtaro.gambit.fragments.ScoreFragment;

import com.squareup.otto.Subscribe;

public class GameActivity extends BaseActivity
{
	private static final String RULES_FRAGMENT = "rules";

	public int currentScore = 0;
	public String currentWhy = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		// On recreation the fragment manager restores the fragment that was showing, so a new
		// GameFragment is added only on first creation.
		if (savedInstanceState == null) 
		{
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.game_container, new GameFragment())
					.commit();
		}
	}

	@Subscribe
	public void onGameEnd(BusEvents.gameEnd event)
	{
		// These must be stored before the ScoreFragment is added. The transaction commits later,
		// so the values are in place when its view is created.
		currentScore = event.score;
		currentWhy = event.why;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.game_container, new ScoreFragment())
				.commit();
	}

	public int getCurrentScore() {
		return currentScore;
	}

	public String getCurrentWhy() {
		return currentWhy;
	}

	@Subscribe
	public void onPlayAgain(BusEvents.playAgain event)
	{
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.game_container, new GameFragment())
				.commit();
	}

	@Subscribe
	public void goToRules(BusEvents.goToRules event)
	{
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.game_container, new RulesFragment())
				.addToBackStack(RULES_FRAGMENT)
				.commit();
	}

	@Subscribe
	public void goBackToStart(BusEvents.goBackToStart event)
	{
		// With the rules screen on the back stack, this pops it. With an empty back stack it
		// finishes the activity.
		super.onBackPressed();
	}
}
