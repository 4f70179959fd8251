/*
 * Robolectric tests of sharing a score. The score screen's share control must open one chooser
 * whose targets all carry the score. The Facebook share activity must hand its extras to the SDK's
 * share dialog and finish on every result. The score screen is reached by posting a gameEnd event,
 * not by playing.
 */
package be.evtaro.beatthis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import be.evtaro.AppTest;
import be.evtaro.beatthis.activities.GameActivity;
import be.evtaro.beatthis.activities.ShareOnFacebookActivity;
import be.evtaro.beatthis.application.BeatThisApplication;
import be.evtaro.beatthis.bus.BusEvents;

import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephony;

public class ShareTest extends AppTest {

    /**
     * idle lets the posted event switch the game container to the score screen before the activity
     * is returned.
     */
    private GameActivity scoreScreen(int score) {
        GameActivity game = start(GameActivity.class, null);
        BeatThisApplication.getBus().post(new BusEvents.gameEnd(score, "why"));
        idle();
        return game;
    }

    @Test
    public void theShareControlOpensOneChooserOverSevenTargets() {
        // A default SMS package is set so that the SMS target appears; it is last in the expected
        // list.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        GameActivity game = scoreScreen(7);

        tap(game, R.id.game_score_share_btn);

        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share this score via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // The chooser's own intent is target 0 and the initial intents follow it, so six initial
        // intents give seven packages.
        String[] packages = new String[others.length + 1];
        for (int i = 0; i < packages.length; i++) {
            Intent target = i == 0 ? chooser.getParcelableExtra(Intent.EXTRA_INTENT) : (Intent) others[i - 1];
            packages[i] = target.getPackage();
            assertEquals(Intent.ACTION_SEND, target.getAction());
            assertTrue(target.getStringExtra(Intent.EXTRA_SUBJECT).contains("score"));
            assertTrue(target.getStringExtra(Intent.EXTRA_TEXT).contains(" 7 points"));
        }
        // The second package, the app's own, is the Facebook share activity, and it also receives
        // the score's content URL.
        assertArrayEquals(new String[] {"com.twitter.android", RuntimeEnvironment.getApplication().getPackageName(),
                "com.facebook.orca", "com.google.android.gm", "com.snapchat.android", "com.whatsapp", "com.android.messaging"}, packages);
        assertEquals(ShareOnFacebookActivity.class.getName(), ((Intent) others[0]).getComponent().getClassName());
        assertTrue(((Intent) others[0]).hasExtra(ShareOnFacebookActivity.EXTRA_CONTENT_URL));
    }

    /** What the chooser hands the Facebook share screen. */
    private static Intent shareIntent() {
        return new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, "subject").putExtra(Intent.EXTRA_TEXT, "body")
                .putExtra(ShareOnFacebookActivity.EXTRA_CONTENT_URL, "http://example.com/score");
    }

    @Test
    public void facebookShareHandsOnTheLinkAndFinishesOnSuccess() {
        ShareOnFacebookActivity share = start(ShareOnFacebookActivity.class,
                shareIntent().putExtra(ShareOnFacebookActivity.EXTRA_IMAGE_URL, "http://example.com/score.png"));

        // The share dialog is started for a result, and that result later comes back through the
        // activity.
        Intent dialog = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(ShareDialog.ACTION_SHARE, dialog.getAction());
        assertEquals("subject", dialog.getStringExtra(ShareDialog.EXTRA_CONTENT_TITLE));
        assertEquals("body", dialog.getStringExtra(ShareDialog.EXTRA_CONTENT_DESCRIPTION));
        assertEquals("http://example.com/score", dialog.getStringExtra(ShareDialog.EXTRA_CONTENT_URL));
        assertEquals("http://example.com/score.png", dialog.getStringExtra(ShareDialog.EXTRA_IMAGE_URL));
        assertFalse(share.isFinishing());

        // A RESULT_OK that carries a post id is expected to reach the success callback, which logs
        // under Success starting with that id and then finishes.
        shadowOf(share).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra(Sharer.EXTRA_POST_ID, "post-42"));

        assertTrue(share.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Success").get(0).msg.startsWith("post-42"));
    }

    @Test
    public void facebookShareFinishesOnCancelAndOnError() {
        ShareOnFacebookActivity share = start(ShareOnFacebookActivity.class, shareIntent());
        Intent dialog = shadowOf(share).getNextStartedActivityForResult().intent;
        // Without an image extra, the dialog gets no image URL at all.
        assertNull(dialog.getStringExtra(ShareDialog.EXTRA_IMAGE_URL));
        // A cancelled result also finishes the activity.
        shadowOf(share).receiveResult(dialog, Activity.RESULT_CANCELED, null);
        assertTrue(share.isFinishing());

        // Nothing on this phone takes the link: the dialog reports an error.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, the dialog cannot be started, so the new share screen must
        // finish at once and log exactly one error.
        assertTrue(start(ShareOnFacebookActivity.class, shareIntent()).isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("Error").size());
    }

    @Test
    public void theGameAndScoreScreensShowTheirBanners() {
        GameActivity game = start(GameActivity.class, null);
        // Both banners must read Ad: the game screen's first, then the score screen's after
        // gameEnd.
        assertEquals("Ad", textOf(game, R.id.game_game_ad));

        BeatThisApplication.getBus().post(new BusEvents.gameEnd(1, "why"));
        idle();
        assertEquals("Ad", textOf(game, R.id.game_score_ad));
    }
}
