/*
 * Entry screen that shows a StartFragment in its container. It reacts to bus events by pushing the
 * rules screen onto the back stack, popping it again, or switching to GameActivity.
 */
package be.evtaro.gambit.activities;

import android.content.Intent;
import android.os.Bundle;

import be.evtaro.gambit.R;
import be.evtaro.gambit.bus.BusEvents;
import be.evtaro.gambit.fragments.RulesFragment;
import be.evtaro.gambit.fragments.StartFragment;

import com.squareup.otto.Subscribe;

public class HomeActivity extends BaseActivity
{
	private static final String RULES_FRAGMENT = "rules";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.home_container, new StartFragment())
					.commit();
		}
	}

	@Subscribe
	public void goToRules(BusEvents.goToRules event)
	{
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.home_container, new RulesFragment())
				.addToBackStack(RULES_FRAGMENT)
				.commit();
	}

	@Subscribe
	public void goBackToStart(BusEvents.goBackToStart event)
	{
		super.onBackPressed();
	}

	@Subscribe
	public void goToGame(BusEvents.goToGame event)
	{
		// finish() after starting GameActivity removes this activity from the task, so pressing
		// back from the game does not return here.
		Intent intent = new Intent(HomeActivity.this,GameActivity.class);
		startActivity(intent);
		finish();
	}
}
