/*
 * Holds one process-wide Otto Bus and the running Application instance in static fields; the
 * constructor stores the instance so the static getters can reach it.
 */
package be.evtaro.gambit.application;

import android.app.Application;

import com.squareup.otto.Bus;

public class BeatThisApplication extends Application {
    private static final Bus mBus = new Bus();
    private static BeatThisApplication mApplication;

    public static BeatThisApplication getApplication() {
        return mApplication;
    }

    public static Bus getBus() {
        return mBus;
    }

    public BeatThisApplication() {
        mApplication = this;
    }
}
