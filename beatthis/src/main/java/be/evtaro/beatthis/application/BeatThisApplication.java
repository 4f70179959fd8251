package be.evtaro.beatthis.application;

import android.app.Application;

import com.squareup.otto.Bus;

/**
 * Class BeatThisApplication.
 */
public class BeatThisApplication extends Application {

    /** The m application. */
    private static BeatThisApplication mApplication;

    /** The m bus. */
    private static final Bus mBus = new Bus();

    /**
     * Retrieves the current instance of the application.
     * 
     * @return the application instance
     */
    public static BeatThisApplication getApplication() {
        return mApplication;
    }

    /**
     * Gets the bus.
     * 
     * @return the bus
     */
    public static Bus getBus() {
        // A single Bus is shared by the whole process. A default Otto Bus accepts register,
        // unregister and post only on the main thread.
        return mBus;
    }

    /**
     * Instantiates a new beat this application.
     */
    public BeatThisApplication() {
        // Set in the constructor, so getApplication returns this instance once the process has
        // created the Application, before any activity runs.
        mApplication = this;
    }

}
