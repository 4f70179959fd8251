package be.evtaro.gambit.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.evtaro.gambit.R;
import be.evtaro.gambit.bus.BusEvents;

import butterknife.OnClick;

/**
 * Rules screen, put on the back stack by HomeActivity and GameActivity.
 */
public class RulesFragment extends BaseFragment
{
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_rules, container, false);
    }

    @OnClick(R.id.rules_back_btn)
    public void onBackClicked()
    {
        // The hosting activity answers by popping this screen off the back stack.
        mBus.post(new BusEvents.goBackToStart());
    }
}
