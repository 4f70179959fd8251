/*
 * Transparent relay that turns share extras into a link post through the Facebook SDK share
 * dialog. onCreate reads the subject, text, content URL and image URL from the launching intent
 * and builds link content from the extras that are present. It then shows the dialog, and the
 * registered callback finishes the activity on success, cancel or error. onActivityResult must
 * forward the dialog's result to the callback manager, or none of those callbacks would run.
 */
package be.evtaro.gambit.activities;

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

public class ShareOnFacebookActivity extends Activity
{
    /**
     * Intent extra keys for callers. ScoreFragment sets EXTRA_CONTENT_URL, and EXTRA_IMAGE_URL is
     * read here when present.
     */
    public static final String EXTRA_CONTENT_URL = "content_url";
    public static final String EXTRA_IMAGE_URL = "image_url";

	private CallbackManager _fbCallbackManager;
	private ShareDialog _fbShareDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.e("FacebookPost", "onCreate");			
		super.onCreate(savedInstanceState);

        String contentTitle = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
        String contentDescription = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        String contentURL = getIntent().getStringExtra(EXTRA_CONTENT_URL);
        String imageURL = getIntent().getStringExtra(EXTRA_IMAGE_URL);

		try
		{
			// The SDK is initialised before the callback manager and dialog are created, because
			// both rely on it.
			FacebookSdk.sdkInitialize(getApplicationContext());
			_fbCallbackManager = CallbackManager.Factory.create();
			_fbShareDialog = new ShareDialog(this);
			_fbShareDialog.registerCallback(_fbCallbackManager,
					new FacebookCallback<Sharer.Result>()
					{
						@Override
						public void onSuccess(Sharer.Result result)
						{
							Log.e("Success", result.getPostId()+" | "+result.toString());
							finish();
						}
	
						@Override
						public void onCancel()
						{
							Log.e("Cancel", "finish");
							finish();
						}
	
						@Override
						public void onError(FacebookException error)
						{
							Log.e("Error", error.getMessage() + " | " + error.toString());
							finish();
						}
					});
			
			// canShow reports whether the dialog can present link content on this device. If it
			// cannot, no dialog opens and no callback follows.
			if (ShareDialog.canShow(ShareLinkContent.class))
			{
				ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
				// Each field is set only when its extra was supplied. A missing extra leaves that
				// part of the link content unset.
				if(contentTitle != null)        builder.setContentTitle(contentTitle);
				if(contentDescription != null)  builder.setContentDescription(contentDescription);	
				if(contentURL != null)          builder.setContentUrl(Uri.parse(contentURL));
				if(imageURL != null)            builder.setImageUrl(Uri.parse(imageURL));
				_fbShareDialog.show(builder.build());
			}
			else
			{
				// No dialog and no callback: the activity finishes here.
				finish();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The callback manager matches the result to the share dialog and calls onSuccess,
		// onCancel or onError, and each of them finishes this activity.
		_fbCallbackManager.onActivityResult(requestCode, resultCode, data);
	}
}
