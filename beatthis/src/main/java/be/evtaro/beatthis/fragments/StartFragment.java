/*
 * Start screen fragment: it inflates its layout, and its play and rules controls each post a
 * navigation event on the shared bus for a subscriber to act on.
 */
package be.evtaro.beatthis.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.evtaro.beatthis.R;
import be.evtaro.beatthis.bus.BusEvents;

import butterknife.OnClick;

/**
 * Start screen shown by HomeActivity: the game's name, play and rules.
 */
public class StartFragment extends BaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		return inflater.inflate(R.layout.fragment_start, container, false);
	}

	@OnClick(R.id.start_play_btn)
	public void onPlayClicked() {
		mBus.post(new BusEvents.goToGame());
	}

	@OnClick(R.id.start_rules_btn)
	public void onRulesClicked() {
		mBus.post(new BusEvents.goToRules());
	}
}
