/*
 * Ties each subclass to the shared application-wide Otto bus only while it is resumed, and
 * switches Facebook app-event logging on at resume and off at pause.
 */
package be.evtaro.beatthis.activities;

import android.support.v7.app.AppCompatActivity;

import be.evtaro.beatthis.application.BeatThisApplication;

import com.facebook.appevents.AppEventsLogger;
import com.squareup.otto.Bus;

/**
 * Class BaseActivity.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The m bus.
     */
    protected final Bus mBus = BeatThisApplication.getBus();

    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        mBus.register(this);
        AppEventsLogger.activateApp(BeatThisApplication.getApplication());
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here, paired with the register in onResume, stops @Subscribe handlers from
        // firing while the activity is paused.
        mBus.unregister(this);
        AppEventsLogger.deactivateApp(BeatThisApplication.getApplication());
    }

}
