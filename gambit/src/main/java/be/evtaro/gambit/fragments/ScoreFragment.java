/*
 * Shows the end-of-game score screen. When the view is created, it reads the stored best score
 * from the "high_score" preferences, takes the current score and its reason text from the hosting
 * GameActivity, fills the three text views, saves a new best when it is beaten and loads the
 * banner ad. The share button builds one plain-text send intent per target app and offers them all
 * in a single chooser. The play button posts a play-again event on the bus. onViewCreated must run
 * before sharing, since currentScore feeds the share text.
 */
package be.evtaro.gambit.fragments;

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

import be.evtaro.gambit.R;
import be.evtaro.gambit.activities.GameActivity;
import be.evtaro.gambit.activities.ShareOnFacebookActivity;
import be.evtaro.gambit.application.BeatThisApplication;
import be.evtaro.gambit.bus.BusEvents;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ScoreFragment extends BaseFragment
{
    /**
     * Filled by the view binder after inflation and nulled on unbind, so these are usable only
     * between those two points.
     */
    @Bind(R.id.game_score_why_tv) TextView mWhyTV;
    @Bind(R.id.game_score_current_tv) TextView mCurrentScoreTV;
    @Bind(R.id.game_score_high_tv) TextView mHighScoreTV;
    @Bind(R.id.game_score_ad) AdView mAdvertisement;

    /**
     * Copied in onViewCreated; currentScore is reused later by onShareClicked for the message
     * body.
     */
    private int currentScore;
    private int highScore;
    private String currentWhy;
    private SharedPreferences mPrefs;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_score, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Get the highest score.
        mPrefs = BeatThisApplication.getApplication().getBaseContext().getSharedPreferences("high_score", Context.MODE_PRIVATE);

        // Defaults to 0 when no score has been saved yet, so any positive first score becomes the
        // best.
        highScore = mPrefs.getInt("score",0);

        // Determine the current score.
        GameActivity currentActivity = (GameActivity) getActivity();
        // The cast above requires the host to be a GameActivity; any other host throws
        // ClassCastException before any view is filled.
        currentScore = currentActivity.getCurrentScore();
        currentWhy = currentActivity.getCurrentWhy();

        // Concatenating with "" passes a String; setText(int) would instead treat the score as a
        // string resource id.
        mCurrentScoreTV.setText(""+currentScore);

        // Strictly greater, so a tie leaves storage untouched. With best 40 and current 55, the
        // screen shows and stores 55; with current 40, it shows 40 and writes nothing. apply()
        // writes asynchronously.
        if(currentScore > highScore)
        {
            mHighScoreTV.setText(""+currentScore);
            mPrefs.edit().putInt("score",currentScore).apply();
        }
        else
            mHighScoreTV.setText(""+highScore);

        mWhyTV.setText(currentWhy);

        // Requests a banner ad each time the view is created.
        mAdvertisement.loadAd(adRequest);

    }


    @OnClick(R.id.game_score_share_btn)
    public void onShareClicked()
    {
        // Each target gets its own ACTION_SEND intent with the same subject and body; all seven
        // intents go into this list in order.
        List<Intent> sharingIntentList = new ArrayList<>();
        String shareSubject = "Check out my amazing 'Gambit' score!";
        String shareBody = "After hours of trying I reached " + currentScore + " points in 'Gambit' #gambitplayer";

        //Twitter
        Intent shareIntentT = new Intent(android.content.Intent.ACTION_SEND);
        shareIntentT.setPackage("com.twitter.android"); //Twitter
        shareIntentT.setType("text/plain");
        shareIntentT.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntentT.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntentList.add(shareIntentT);

        //Facebook-post
        Intent shareIntentFP = new Intent(android.content.Intent.ACTION_SEND);
        shareIntentFP.setPackage("be.evtaro.gambit"); //FB
        // This entry addresses an activity inside this app by explicit class name and passes an
        // extra content URL alongside the text.
        shareIntentFP.setClassName("be.evtaro.gambit","be.evtaro.gambit.activities.ShareOnFacebookActivity");
        shareIntentFP.setType("text/plain");
        shareIntentFP.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntentFP.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntentFP.putExtra(ShareOnFacebookActivity.EXTRA_CONTENT_URL, "https://youtu.be/KEDiiVBVDok");
        sharingIntentList.add(shareIntentFP);

        //FACEBOOK MESSENGER
        Intent shareIntentFM = new Intent(android.content.Intent.ACTION_SEND);
        shareIntentFM.setPackage("com.facebook.orca"); //FBM
        shareIntentFM.setType("text/plain");
        shareIntentFM.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntentFM.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntentList.add(shareIntentFM);

        //GMAIL
        Intent shareIntentG = new Intent(android.content.Intent.ACTION_SEND);
        shareIntentG.setPackage("com.google.android.gm"); //GMAIL
        shareIntentG.setType("text/plain");
        shareIntentG.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntentG.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntentList.add(shareIntentG);

        //SNAPCHAT
        Intent shareIntentS = new Intent(android.content.Intent.ACTION_SEND);
        shareIntentS.setPackage("com.snapchat.android"); //SNAPCHAT
        shareIntentS.setType("text/plain");
        shareIntentS.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntentS.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntentList.add(shareIntentS);

        //WHATSAPP
        Intent shareIntentW = new Intent(android.content.Intent.ACTION_SEND);
        shareIntentW.setPackage("com.whatsapp"); //WHATSAPP
        shareIntentW.setType("text/plain");
        shareIntentW.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntentW.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntentList.add(shareIntentW);

        //SMS / TEXT MESSAGES
        Intent shareIntentT2 = new Intent(android.content.Intent.ACTION_SEND);

        // Below KitKat a fixed package string is used; from KitKat on, the package is the one the
        // system reports as the default SMS app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            shareIntentT2.setPackage("vnd.android-dir/mms-sms"); //DEFAULT SMS SERVICE for OS < 4.4
        }
        else
        {
            shareIntentT2.setPackage(Telephony.Sms.getDefaultSmsPackage(getActivity())); //DEFAULT SMS SERVICE for OS >= 4.4
        }

        shareIntentT2.setType("text/plain");
        shareIntentT2.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntentT2.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntentList.add(shareIntentT2);


        // The first intent in the list becomes the chooser's main target and is removed, so it is
        // not listed twice. The remaining six become EXTRA_INITIAL_INTENTS, which the chooser
        // shows first.
        Intent finalIntent = Intent.createChooser(sharingIntentList.remove(0),"Share this score via...");
        finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,sharingIntentList.toArray(new Parcelable[0]));
        startActivity(finalIntent);
    }

    @OnClick(R.id.game_score_play_btn)
    public void onPlayClicked()
    {
        // The restart is left to whatever subscribes to playAgain on the bus; this fragment does
        // nothing else on this click.
        mBus.post(new BusEvents.playAgain());
    }
}
