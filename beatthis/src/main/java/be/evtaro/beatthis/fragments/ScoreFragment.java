/*
 * Shows the result of the game that just ended: its score, its reason text and the best score kept
 * on the device. A new best score is saved right away. The screen also loads an ad banner. The
 * share button opens a chooser with a fixed set of text-sharing targets, and the play button posts
 * an event on the bus. All values are read once in onViewCreated, and the host must be a
 * GameActivity that already holds the finished game's score.
 */
package be.evtaro.beatthis.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Telephony;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.evtaro.beatthis.R;
import be.evtaro.beatthis.activities.GameActivity;
import be.evtaro.beatthis.activities.ShareOnFacebookActivity;
import be.evtaro.beatthis.application.BeatThisApplication;
import be.evtaro.beatthis.bus.BusEvents;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ScoreFragment extends BaseFragment
{

	/**
	 * Opened in onViewCreated and used to read and write the best score under the key "score" in
	 * the private "high_score" preferences file.
	 */
	private SharedPreferences mPrefs;

	@Bind(R.id.game_score_why_tv)      TextView mWhyTV;
	@Bind(R.id.game_score_current_tv)  TextView mCurrentScoreTV;
	@Bind(R.id.game_score_high_tv)     TextView mHighScoreTV;
	@Bind(R.id.game_score_ad)		   AdView mAdvertisement;

	/**
	 * Copied from the host activity in onViewCreated. onShareClicked reads currentScore later to
	 * build the share text.
	 */
	private int currentScore;
	private int highScore;
	private String currentWhy;

	@Nullable
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_score, container, false);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);

		mPrefs = BeatThisApplication.getApplication().getBaseContext().getSharedPreferences("high_score", Context.MODE_PRIVATE);
		// Defaults to 0 when nothing has been stored yet, so any positive first score becomes the
		// best score.
		highScore = mPrefs.getInt("score", 0);

		// The cast fails with ClassCastException if this fragment is hosted by any other activity.
		GameActivity currentActivity = (GameActivity) getActivity();
		currentScore = currentActivity.getCurrentScore();
		currentWhy = currentActivity.getCurrentWhy();

		mCurrentScoreTV.setText(currentScore+"");
		// The comparison is strict. With a stored best of 12, a score of 15 shows and saves 15. A
		// score of 12 shows the stored 12 and writes nothing.
		if(currentScore > highScore)
		{
			mHighScoreTV.setText(currentScore+"");
			// apply() updates the in-memory value at once and writes it to disk in the background.
			mPrefs.edit().putInt("score", currentScore).apply();
		}
		else
		{
			mHighScoreTV.setText(highScore+"");
		}
		mWhyTV.setText(currentWhy);

		mAdvertisement.loadAd(adRequest);
	}
	
	@OnClick(R.id.game_score_share_btn)
	public void onShareClicked()
	{
		// Seven intents are collected. The first one becomes the chooser's main intent, and the
		// rest are offered as extra initial choices.
		List<Intent> sharingIntentList = new ArrayList<>();
		final String shareSubject = "Check out my amazing 'Beat This!' score!";
		final String shareBody = "After hours of trying I reached "+ currentScore +" points in 'Beat This!' #beatthis";

		Intent shareIntent;

		//share on twitter
		shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setPackage("com.twitter.android");
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntentList.add(shareIntent);

		// share on Facebook through the app's own share activity
		shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setPackage("be.evtaro.beatthis");
		// Names this app's ShareOnFacebookActivity explicitly. That activity reads the subject,
		// text and content-URL extras set below.
		shareIntent.setClassName("be.evtaro.beatthis", "be.evtaro.beatthis.activities.ShareOnFacebookActivity");
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		shareIntent.putExtra(ShareOnFacebookActivity.EXTRA_CONTENT_URL, "http://beat.this");
		sharingIntentList.add(shareIntent);

		// share on Facebook Messenger
		shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setPackage("com.facebook.orca");
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntentList.add(shareIntent);

		// share on Gmail
		shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setPackage("com.google.android.gm");
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntentList.add(shareIntent);

		// share on SnapChat
		shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setPackage("com.snapchat.android");
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntentList.add(shareIntent);

		// share on WhatsApp
		shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setPackage("com.whatsapp");
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntentList.add(shareIntent);

		// share via SMS
		shareIntent = new Intent(Intent.ACTION_SEND);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
		{
			shareIntent.setPackage("vnd.android-dir/mms-sms");
		}
		else
		{
			// if Android version is Kitkat or higher, set the appropriate Messages App to be used
			String defaultSmsPckageName = Telephony.Sms.getDefaultSmsPackage(getActivity());
			shareIntent.setPackage(defaultSmsPckageName);
		}
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntentList.add(shareIntent);

		Intent chooser;
		// remove(0) takes the first intent out of the list, so it is not offered a second time
		// among the initial intents.
		chooser = Intent.createChooser(sharingIntentList.remove(0), "Share this score via...");
		// EXTRA_INITIAL_INTENTS expects a Parcelable array. Those intents appear in the chooser
		// alongside the apps that handle the main intent.
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, sharingIntentList.toArray(new Parcelable[]{}));
		startActivity(chooser);
	}
	
	@OnClick(R.id.game_score_play_btn)
	public void onPlayClicked()
	{
		// Subscribers on the bus handle this event. GameActivity responds by replacing this
		// fragment with a new GameFragment.
		mBus.post(new BusEvents.playAgain());
	}
}
