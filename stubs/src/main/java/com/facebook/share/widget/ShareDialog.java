package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's share dialog, which needs a Facebook sign-in and its servers:
 * show hands the link content on to whatever activity answers ACTION_SHARE, for a result that
 * comes back through the activity's onActivityResult; when nothing answers, the registered
 * callback's onError runs.
 */
public class ShareDialog {

    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    public static final String EXTRA_CONTENT_TITLE = "content_title";
    public static final String EXTRA_CONTENT_DESCRIPTION = "content_description";
    public static final String EXTRA_CONTENT_URL = "content_url";
    public static final String EXTRA_IMAGE_URL = "image_url";

    /** The request code the dialog's result comes back under. */
    public static final int REQUEST_CODE = 0xface;

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, callback);
    }

    /** Only link content is shared here. */
    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(ACTION_SHARE)
                .putExtra(EXTRA_CONTENT_TITLE, content.getContentTitle())
                .putExtra(EXTRA_CONTENT_DESCRIPTION, content.getContentDescription());
        if (content.getContentUrl() != null) {
            intent.putExtra(EXTRA_CONTENT_URL, content.getContentUrl().toString());
        }
        if (content.getImageUrl() != null) {
            intent.putExtra(EXTRA_IMAGE_URL, content.getImageUrl().toString());
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(new FacebookException("Nothing can share this link: " + e.getMessage()));
            }
        }
    }
}
