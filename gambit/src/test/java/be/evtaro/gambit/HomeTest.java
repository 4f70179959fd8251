/*
 * Robolectric tests of the home screen: launching the app as the phone does must show
 * StartFragment, which is also drawn to a PNG. The rules button must show the rules and back must
 * return to start, after which a further goBackToStart closes the screen. The play button must
 * start GameActivity, which opens on its game fragment, and finish home.
 */
package be.evtaro.gambit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import be.evtaro.AppTest;
import be.evtaro.gambit.activities.GameActivity;
import be.evtaro.gambit.activities.HomeActivity;
import be.evtaro.gambit.application.BeatThisApplication;
import be.evtaro.gambit.bus.BusEvents;
import be.evtaro.gambit.fragments.GameFragment;
import be.evtaro.gambit.fragments.RulesFragment;
import be.evtaro.gambit.fragments.StartFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

public class HomeTest extends AppTest {

    /** Starts the app as the phone does and saves what it shows to target/home.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startsOnTheStartScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BeatThisApplication);
        // The launcher activity is resolved from the manifest through the package manager rather
        // than named, so this checks the app's real entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        AppCompatActivity home = (AppCompatActivity) start(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        assertTrue(shown(home, R.id.home_container) instanceof StartFragment);
        View screen = home.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException on a zero width or height, so this also
        // requires the window to have been laid out; native graphics mode makes the draw produce
        // real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder is missing.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void rulesControlShowsTheRulesAndBackReturnsToStart() {
        HomeActivity home = start(HomeActivity.class, null);

        tap(home, R.id.start_rules_btn);
        assertTrue(shown(home, R.id.home_container) instanceof RulesFragment);
        tap(home, R.id.rules_back_btn);
        assertTrue(shown(home, R.id.home_container) instanceof StartFragment);
        assertFalse(home.isFinishing());

        // Nothing is left on the back stack, so going back closes the home screen.
        BeatThisApplication.getBus().post(new BusEvents.goBackToStart());
        assertTrue(home.isFinishing());
    }

    @Test
    public void playControlOpensTheGameAndFinishesHome() {
        HomeActivity home = start(HomeActivity.class, null);

        tap(home, R.id.start_play_btn);

        // Robolectric records started intents instead of launching them; this takes the intent the
        // play button started.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Starting the recorded intent checks that it really opens the game on its game fragment.
        assertTrue(shown(start(GameActivity.class, next), R.id.game_container) instanceof GameFragment);
    }
}
