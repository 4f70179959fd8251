package com.facebook;

/**
 * Stand-in for the Facebook SDK's error: what a share dialog hands to onError.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
