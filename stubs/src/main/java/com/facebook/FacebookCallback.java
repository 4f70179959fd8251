package com.facebook;

/**
 * Stand-in for the Facebook SDK's callback: how a dialog's outcome reaches the caller.
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
