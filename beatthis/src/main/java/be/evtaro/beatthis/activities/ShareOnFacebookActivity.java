/*
 * Reads share text and URLs from intent extras, builds Facebook link content from them, shows the
 * Facebook share dialog and then closes itself. The dialog's result comes back through
 * onActivityResult, which passes it to the callback manager created in onCreate. That manager runs
 * the registered callback, and success, cancel and error each log and finish the activity. When
 * link content cannot be shown, the activity finishes at once without showing anything.
 */
package be.evtaro.beatthis.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Class ShareOnFacebookActivity.
 */
public class ShareOnFacebookActivity extends Activity {

    /** The Constant EXTRA_CONTENT_URL. */
    public static final String EXTRA_CONTENT_URL = "content_url";

    /** The Constant EXTRA_IMAGE_URL. */
    public static final String EXTRA_IMAGE_URL = "image_url";

    /** The callback manager. */
    private CallbackManager _fbCallbackManager;

    /** The share dialog. */
    private ShareDialog _fbShareDialog;

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("FacebookPost", "onCreate");
        super.onCreate(savedInstanceState);
        // get intent transmitted params
        String contentTitle = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
        // Extras are read with getStringExtra, so any that were not supplied are null, and each
        // null is skipped below rather than set on the builder.
        String contentDescription = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        String contentURL = getIntent().getStringExtra(EXTRA_CONTENT_URL);
        String imageURL = getIntent().getStringExtra(EXTRA_IMAGE_URL);

        try {
            // An exception thrown during SDK setup, dialog creation or showing is caught below and
            // only printed, and in that case the activity does not finish itself.
            FacebookSdk.sdkInitialize(this.getApplicationContext());
            _fbCallbackManager = CallbackManager.Factory.create();
            _fbShareDialog = new ShareDialog(this);
            _fbShareDialog.registerCallback(_fbCallbackManager, new FacebookCallback<Sharer.Result>() {

                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.e("Success", result.getPostId() + " | " + result.toString());
                    // Every callback finishes the activity, so it only hosts the dialog, and no
                    // result is set for the caller.
                    finish();
                }

                @Override
                public void onCancel() {
                    Log.e("Cancel", "finish");
                    finish();
                }

                @Override
                public void onError(FacebookException error) {
                    Log.e("Error", error.getMessage() + " | " + error.toString());
                    finish();
                }
            });

            // Share only when the dialog can show link content
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent.Builder linkContentBuilder = new ShareLinkContent.Builder();
                if (contentTitle != null) {
                    linkContentBuilder.setContentTitle(contentTitle);
                }

                if (contentDescription != null) {
                    linkContentBuilder.setContentDescription(contentDescription);
                }

                if (contentURL != null) {
                    // Uri.parse does not validate the string; it wraps whatever was passed, so a
                    // malformed URL reaches the dialog unchanged.
                    linkContentBuilder.setContentUrl(Uri.parse(contentURL));
                }

                if (imageURL != null) {
                    linkContentBuilder.setImageUrl(Uri.parse(imageURL));
                }

                _fbShareDialog.show(linkContentBuilder.build());

            } else {
                // Nothing is shown and none of the callbacks run, so the activity finishes here.
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The dialog's result reaches the callback manager only through this call, so without it
        // none of the registered callbacks would run and the activity would stay open.
        _fbCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
