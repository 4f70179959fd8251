package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry point: no Facebook sign-in or server is reached here, so
 * there is nothing to initialise.
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
