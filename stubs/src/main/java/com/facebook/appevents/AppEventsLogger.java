package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's app event logger: no Facebook server is reached here, so the
 * app's activation is not reported anywhere.
 */
public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
