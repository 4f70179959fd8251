package be.evtaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What both apps' tests share: it starts their activities as the phone would and closes them after
 * each test, so that none stays registered on the application's bus, and it knows the rules of
 * play. Resources are found by name, as both apps name them alike.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String[] SYMBOLS = {"rock", "paper", "scissors", "lizard", "spock"};

    /** Each row's first symbol beats its second, and the loser is told "first_beats_second". */
    private static final String[][] BEATS = {{"rock", "scissors"}, {"rock", "lizard"}, {"paper", "rock"},
            {"paper", "spock"}, {"scissors", "paper"}, {"scissors", "lizard"}, {"lizard", "paper"},
            {"lizard", "spock"}, {"spock", "rock"}, {"spock", "scissors"}};

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            controller.close();
        }
    }

    protected static int id(String type, String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, type, RuntimeEnvironment.getApplication().getPackageName());
    }

    protected static String string(String name) {
        return RuntimeEnvironment.getApplication().getString(id("string", name));
    }

    protected static int button(int number) {
        return id("id", "game_game_btn_" + number);
    }

    protected static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a control and lets the main looper run what the tap posted. */
    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static Fragment shown(AppCompatActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** What the player is told when choosing this symbol against the target, or null when it wins. */
    protected static String lostMessage(String target, String choice) {
        for (String[] row : BEATS) {
            if (string(row[0]).equals(choice) && string(row[1]).equals(target)) {
                return null;
            }
            if (string(row[0]).equals(target) && string(row[1]).equals(choice)) {
                return string(row[0] + "_beats_" + row[1]);
            }
        }
        return choice.equals(string("joker")) ? null : string("sth_beats_sth");
    }

    /** Taps the game screen's first symbol, not the joker, that wins (or loses) against the target. */
    protected static String tapSymbol(Activity game, boolean wins) {
        for (int n = 1; n <= 6; n++) {
            String symbol = textOf(game, button(n));
            if (!symbol.equals(string("joker"))
                    && (lostMessage(textOf(game, id("id", "game_game_icon")), symbol) == null) == wins) {
                tap(game, button(n));
                return symbol;
            }
        }
        throw new AssertionError("no such symbol");
    }

    /** The symbol and colour on each of the game screen's buttons, in order. */
    protected static String buttons(Activity game) {
        StringBuilder buttons = new StringBuilder();
        for (int n = 1; n <= 6; n++) {
            View button = game.findViewById(button(n));
            buttons.append(textOf(game, button(n))).append(((ColorDrawable) button.getBackground()).getColor()).append(' ');
        }
        return buttons.toString();
    }

    protected static int progress(Activity game) {
        return ((ProgressBar) game.findViewById(id("id", "game_game_timer"))).getProgress();
    }

    /** Checks that the image is the symbol's own. */
    protected static void assertImageOf(String symbol, View image) {
        assertEquals(symbol, id("drawable", "game_" + symbol.toLowerCase()), shadowOf(image.getBackground()).getCreatedFromResId());
    }

    /** The timer threads alive now. */
    protected static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /** Checks that each timer thread started since then has ended. */
    protected static void assertTimersEnded(Set<Thread> before) throws InterruptedException {
        for (Thread timer : timerThreads()) {
            if (!before.contains(timer)) {
                timer.join(1000);
                assertFalse(timer.getName(), timer.isAlive());
            }
        }
    }

    /**
     * Keeps the game's timer thread waiting until then, as a long pause would: each tick sets the
     * progress bar, and that takes the bar's lock.
     */
    protected static void stallTimer(Activity game, long until) throws InterruptedException {
        synchronized (game.findViewById(id("id", "game_game_timer"))) {
            Thread.sleep(until - System.currentTimeMillis());
        }
    }
}
