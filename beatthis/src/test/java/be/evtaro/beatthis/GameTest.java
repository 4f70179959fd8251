/*
 * Robolectric tests of the game's rules and timing, driven through GameActivity as a player would:
 * taps on the six symbol buttons, waits on the round timer, and game-end events posted straight on
 * the application's bus. AppTest's lostMessage and tapSymbol decide which answer wins, so the
 * tests read the target off the screen and do not assume a shuffle. The timing tests sleep to
 * fixed offsets from a round's start, then idle the main looper so that posted work runs.
 */
package be.evtaro.beatthis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;

import be.evtaro.AppTest;
import be.evtaro.beatthis.activities.GameActivity;
import be.evtaro.beatthis.application.BeatThisApplication;
import be.evtaro.beatthis.bus.BusEvents;
import be.evtaro.beatthis.fragments.GameFragment;
import be.evtaro.beatthis.fragments.RulesFragment;
import be.evtaro.beatthis.fragments.ScoreFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

public class GameTest extends AppTest {

    @Test
    public void aRightAnswerScoresAndStartsATimedRound() throws InterruptedException {
        GameActivity game = start(GameActivity.class, null);
        String target = textOf(game, R.id.game_game_icon);
        assertImageOf(target, game.findViewById(R.id.game_game_icon_image));
        Set<String> symbols = new HashSet<>();
        Set<String> sixSymbols = new HashSet<>();
        Set<Integer> colors = new HashSet<>();
        Set<Integer> sixColors = new HashSet<>();
        // Colours are listed by index but compared as sets, like the symbols, so the buttons may
        // come in any order.
        int[] colorIds = {R.color.green, R.color.purple, R.color.orange, R.color.light_blue, R.color.dark_blue, R.color.red};
        for (int n = 1; n <= 6; n++) {
            symbols.add(textOf(game, button(n)));
            // SYMBOLS has five names, so n = 6 stands for the joker: the six buttons must hold
            // each symbol once, plus the joker.
            sixSymbols.add(string(n <= SYMBOLS.length ? SYMBOLS[n - 1] : "joker"));
            colors.add(((ColorDrawable) game.findViewById(button(n)).getBackground()).getColor());
            sixColors.add(ContextCompat.getColor(game, colorIds[n - 1]));
            assertImageOf(textOf(game, button(n)), game.findViewById(id("id", "game_game_btn_" + n + "_image")));
        }
        assertEquals(sixSymbols, symbols);
        assertEquals(sixColors, colors);

        // The first right answer starts the timed round: the target must change and the score must
        // go from 0 to 1.
        tapSymbol(game, true);

        assertEquals("1", textOf(game, R.id.ingame_score_tv));
        assertNotEquals(target, textOf(game, R.id.game_game_icon));
        Thread.sleep(200);
        assertTrue(progress(game) > 0);
    }

    @Test
    public void aWrongAnswerEndsTheGameWithWhyItEnded() {
        GameActivity game = start(GameActivity.class, null);
        // A winning tap comes first so that the score is 1 and the score screen has a non-zero
        // result to show.
        tapSymbol(game, true);
        String target = textOf(game, R.id.game_game_icon);

        String loser = tapSymbol(game, false);

        assertTrue(shown(game, R.id.game_container) instanceof ScoreFragment);
        // lostMessage gives the expected text; for example, target rock and choice scissors match
        // the row {rock, scissors} and yield the rock_beats_scissors string.
        assertEquals(lostMessage(target, loser), textOf(game, R.id.game_score_why_tv));
        assertEquals("1", textOf(game, R.id.game_score_current_tv));
        assertEquals("1", textOf(game, R.id.game_score_high_tv));
    }

    @Test
    public void aGameLostOnItsFirstAnswerStopsItsTimer() throws InterruptedException {
        // Only timer threads started after this snapshot are checked, so threads left by other
        // tests do not count.
        Set<Thread> before = timerThreads();
        GameActivity game = start(GameActivity.class, null);
        tapSymbol(game, false);
        assertTimersEnded(before);
    }

    @Test
    public void aTimedRoundReshufflesOnceAndEndsTooSlow() throws InterruptedException {
        Set<Thread> before = timerThreads();
        GameActivity game = start(GameActivity.class, null);
        tapSymbol(game, true);
        long roundStart = System.currentTimeMillis();
        String target = textOf(game, R.id.game_game_icon);
        String buttons = buttons(game);

        // At 2.3 s after the start, the test expects the progress to be at least 66 but below 100,
        // the same target, and reshuffled buttons.
        Thread.sleep(roundStart + 2300 - System.currentTimeMillis());
        idle();
        assertTrue("progress " + progress(game), progress(game) >= 66 && progress(game) < 100);
        assertEquals(target, textOf(game, R.id.game_game_icon));
        assertNotEquals(buttons, buttons(game));

        // By 3.3 s the round must be over, with the score screen saying why and its timer thread
        // ended.
        Thread.sleep(roundStart + 3300 - System.currentTimeMillis());
        idle();
        assertTrue(shown(game, R.id.game_container) instanceof ScoreFragment);
        assertEquals("TOO SLOW", textOf(game, R.id.game_score_why_tv));
        assertTimersEnded(before);
    }

    @Test
    public void aDelayedTimerStillReshufflesAndEndsTheRound() throws InterruptedException {
        GameActivity game = start(GameActivity.class, null);
        tapSymbol(game, true);
        long roundStart = System.currentTimeMillis();
        String buttons = buttons(game);

        // Holding the progress bar's lock until 2.1 s after the start blocks the timer's tick;
        // once the lock is released, the late tick must still reshuffle.
        stallTimer(game, roundStart + 2100);
        Thread.sleep(200);
        idle();
        assertNotEquals(buttons, buttons(game));

        // A second stall, past 3.1 s, checks that a late tick still ends the round.
        stallTimer(game, roundStart + 3100);
        Thread.sleep(200);
        idle();
        assertTrue(shown(game, R.id.game_container) instanceof ScoreFragment);
        assertEquals("TOO SLOW", textOf(game, R.id.game_score_why_tv));
    }

    @Test
    public void onlyABetterScoreBecomesTheHighScore() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("high_score", Context.MODE_PRIVATE);
        // commit writes synchronously, so 5 is stored before the game starts.
        prefs.edit().putInt("score", 5).commit();
        GameActivity game = start(GameActivity.class, null);

        // Posting gameEnd straight on the bus jumps to the score screen without playing. 4 is
        // below 5, so both the shown and the stored high score stay 5.
        BeatThisApplication.getBus().post(new BusEvents.gameEnd(4, "why"));
        idle();
        assertEquals("4", textOf(game, R.id.game_score_current_tv));
        assertEquals("5", textOf(game, R.id.game_score_high_tv));
        assertEquals(5, prefs.getInt("score", 0));

        // 6 beats 5, so both the shown and the stored high score become 6.
        BeatThisApplication.getBus().post(new BusEvents.gameEnd(6, "why"));
        idle();
        assertEquals("6", textOf(game, R.id.game_score_high_tv));
        assertEquals(6, prefs.getInt("score", 0));
    }

    @Test
    public void playAgainStartsANewGameAtZero() {
        GameActivity game = start(GameActivity.class, null);
        BeatThisApplication.getBus().post(new BusEvents.gameEnd(3, "why"));
        idle();

        tap(game, R.id.game_score_play_btn);

        assertTrue(shown(game, R.id.game_container) instanceof GameFragment);
        assertEquals("0", textOf(game, R.id.ingame_score_tv));
    }

    @Test
    public void rulesFromTheGameReturnToTheGame() throws InterruptedException {
        GameActivity game = start(GameActivity.class, null);
        tapSymbol(game, true);
        long roundStart = System.currentTimeMillis();

        tap(game, R.id.game_game_rules);
        assertTrue(shown(game, R.id.game_container) instanceof RulesFragment);
        // The round's timer stopped with the game's view: the rules stay until the player leaves them.
        Thread.sleep(roundStart + 3300 - System.currentTimeMillis());
        idle();
        assertTrue(shown(game, R.id.game_container) instanceof RulesFragment);

        tap(game, R.id.rules_back_btn);
        assertTrue(shown(game, R.id.game_container) instanceof GameFragment);
    }

    /** Puts an answer straight on the game screen, as a tap hands it to GameFragment. */
    private static void answer(GameActivity game, String target, String choice) {
        // Button 1 is reused for every answer. Its old text is overwritten, so whatever the
        // shuffle put there does not matter.
        Button button = game.findViewById(R.id.game_game_btn_1);
        ((TextView) game.findViewById(R.id.game_game_icon)).setText(string(target));
        button.setText(string(choice));
        ((GameFragment) shown(game, R.id.game_container)).onButtonClicked(button);
    }

    @Test
    public void eachSymbolAgainstEachTargetScoresOrLosesWithItsMessage() {
        GameActivity game = start(GameActivity.class, null);
        for (String target : SYMBOLS) {
            for (String choice : SYMBOLS) {
                int before = Integer.parseInt(textOf(game, R.id.ingame_score_tv));
                // currentWhy is cleared before each pair, so a message left by an earlier pair
                // cannot pass for this one.
                game.currentWhy = null;
                answer(game, target, choice);
                // Of the 25 pairs, 10 win (for example, paper against the target rock) and add a
                // point. Another 10 lose with their own message, and the 5 ties get the
                // sth_beats_sth text. Any loss leaves the score as it was.
                String lost = lostMessage(string(target), string(choice));
                assertEquals(target + " / " + choice, lost, game.getCurrentWhy());
                assertEquals(before + (lost == null ? 1 : 0), Integer.parseInt(textOf(game, R.id.ingame_score_tv)));
            }
        }
    }

    @Test
    public void theJokerIsAcceptedAndCostsAPointButNeverBelowZero() {
        GameActivity game = start(GameActivity.class, null);
        answer(game, "rock", "joker");
        assertEquals("0", textOf(game, R.id.ingame_score_tv));

        // After the first joker left 0 unchanged, two wins take the score to 2, and the joker then
        // takes it to 1 without being counted as a loss.
        answer(game, "rock", "paper");
        answer(game, "rock", "paper");
        answer(game, "rock", "joker");
        assertEquals("1", textOf(game, R.id.ingame_score_tv));
        assertNull(game.getCurrentWhy());
    }
}
