package be.evtaro.gambit.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import be.evtaro.gambit.application.BeatThisApplication;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.squareup.otto.Bus;

/**
 * Base of the game's fragments: the application's bus, the request their banners load, and the
 * binding of their ButterKnife fields and clicks while their view exists.
 */
public class BaseFragment extends Fragment {

    protected final Bus mBus = BeatThisApplication.getBus();

    protected final AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so a running round timer finds no progress bar and stops.
        ButterKnife.unbind(this);
    }
}
