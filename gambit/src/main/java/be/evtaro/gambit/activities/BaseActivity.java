/*
 * Base for the app's activities. Each subclass is registered on the shared bus only while it is
 * resumed, so its @Subscribe methods receive posts. App activation and deactivation are reported
 * to the Facebook event logger.
 */
package be.evtaro.gambit.activities;

import android.support.v7.app.AppCompatActivity;

import be.evtaro.gambit.application.BeatThisApplication;

import com.facebook.appevents.AppEventsLogger;
import com.squareup.otto.Bus;

public class BaseActivity extends AppCompatActivity 
{
	protected final Bus mBus = BeatThisApplication.getBus();

	@Override
	public void onResume()
	{
		super.onResume();	
		// Registration is paired with unregister in onPause, so a paused activity never handles
		// navigation events.
		mBus.register(this);		  
	    AppEventsLogger.activateApp(BeatThisApplication.getApplication());
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		mBus.unregister(this);		
		AppEventsLogger.deactivateApp(BeatThisApplication.getApplication());
	}
}
