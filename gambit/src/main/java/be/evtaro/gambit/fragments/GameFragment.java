/*
 * Runs a timed round game over five symbols plus a joker: a target symbol is shown, and the player
 * must press one of six shuffled buttons whose symbol beats it, or the joker. A click goes through
 * onButtonClicked to isCorrect, which updates score and, on a losing pick, lostMessage. A correct
 * pick calls setNewTimer, which reshuffles and schedules a 1 ms TimerTask that fills the progress
 * bar, reshuffles the buttons once at 66 and ends the game at 100. A loss or a timeout posts a
 * gameEnd event with the score and reason to mBus. The tick runs on the Timer thread and hands
 * view work back through runOnUiThread, sharing isThreadRunning, buttonsSwitched and mStartTime
 * with the main thread.
 */
package be.evtaro.gambit.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.evtaro.gambit.R;
import be.evtaro.gambit.application.BeatThisApplication;
import be.evtaro.gambit.bus.BusEvents;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameFragment extends BaseFragment {

    /**
     * Each label is read from the application's resources when the class loads, so
     * BeatThisApplication's constructor must already have run; button text is compared against
     * these strings, so a label must match them exactly.
     */
    private static String ROCK = BeatThisApplication.getApplication().getResources().getString(R.string.rock);
    private static String PAPER = BeatThisApplication.getApplication().getResources().getString(R.string.paper);
    private static String SCISSORS = BeatThisApplication.getApplication().getResources().getString(R.string.scissors);
    private static String LIZARD = BeatThisApplication.getApplication().getResources().getString(R.string.lizard);
    private static String SPOCK = BeatThisApplication.getApplication().getResources().getString(R.string.spock);
    private static String JOKER = BeatThisApplication.getApplication().getResources().getString(R.string.joker);

    /**
     * The tick divides elapsed milliseconds by SECONDS_PER_ROUND * 10, so 3 gives 30 ms per
     * percent and reaches 100 percent at 3000 ms.
     */
    private static int SECONDS_PER_ROUND = 3;

    /**
     * Shuffled in place each round; index i holds the label of the button with id mButtons[i], so
     * mButtons and mButtonImages must keep the same order.
     */
    private final String[] mChoices = {ROCK, PAPER, SCISSORS, LIZARD, SPOCK, JOKER};
    /**
     * JOKER is left out, so the joker is only ever an answer and never a target.
     */
    private final String[] mIcons = {ROCK, PAPER, SCISSORS, LIZARD, SPOCK};
    private final Integer[] mButtons = {R.id.game_game_btn_1, R.id.game_game_btn_2, R.id.game_game_btn_3, R.id.game_game_btn_4, R.id.game_game_btn_5, R.id.game_game_btn_6};
    private final Integer[] mButtonImages = {R.id.game_game_btn_1_image, R.id.game_game_btn_2_image, R.id.game_game_btn_3_image, R.id.game_game_btn_4_image, R.id.game_game_btn_5_image, R.id.game_game_btn_6_image};
    /**
     * Resolved per instance from the application context and shuffled separately from mChoices, so
     * a color is not tied to a symbol.
     */
    private final Integer[] mColors = {ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.green),
            ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.purple),
            ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.orange),
            ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.light_blue),
            ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.dark_blue),
            ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.red)};

    /**
     * Set by isCorrect only on the losing path and read right after by onButtonClicked.
     */
    private String lostMessage;

    private final Random mRandomiser = new Random();

    @Bind(R.id.ingame_score_tv)
    TextView mScore;

    @Bind(R.id.game_game_icon)
    TextView mIcon;

    @Bind(R.id.game_game_icon_image)
    ImageView mIconImage;

    @Bind(R.id.game_game_timer)
    ProgressBar mProgressBar;

    @Bind(R.id.game_game_btn_1)
    Button mButton1;

    @Bind(R.id.game_game_btn_2)
    Button mButton2;

    @Bind(R.id.game_game_btn_3)
    Button mButton3;

    @Bind(R.id.game_game_btn_4)
    Button mButton4;

    @Bind(R.id.game_game_btn_5)
    Button mButton5;

    @Bind(R.id.game_game_btn_6)
    Button mButton6;

    @Bind(R.id.game_game_ad)
    AdView mAdvertisement;

    private long mStartTime;
    private Timer mTimer;
    /**
     * The task that ticks the current round.
     */
    private TimerTask mTimerTask;
    /**
     * Raised by each winning pick, lowered by a joker but never below zero, and sent in gameEnd.
     */
    private int score = 0;
    /**
     * Written on the main thread and read by the Timer thread on every tick; while false, ticks do
     * nothing.
     */
    private Boolean isThreadRunning = false;
    /**
     * Reset each round so that the mid-round reshuffle happens at most once per round.
     */
    private Boolean buttonsSwitched = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No task is scheduled here, so the first round runs untimed until a correct answer calls
        // setNewTimer. The timer is cancelled when the view is destroyed.
        mTimer = new Timer();
        // The view is already inflated here, so shuffleButtons can read mIcon and look up the
        // buttons through getView().
        shuffleButtons();
        mAdvertisement.loadAd(adRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this no further tick is started, so no later tick posts view work for a destroyed
        // view.
        mTimer.cancel();
    }

    /**
     * Each of the six handlers passes its own bound button, whose text is the chosen symbol.
     */
    @OnClick(R.id.game_game_btn_1)
    public void onButton1Clicked() {
        onButtonClicked(mButton1);
    }

    @OnClick(R.id.game_game_btn_2)
    public void onButton2Clicked() {
        onButtonClicked(mButton2);
    }

    @OnClick(R.id.game_game_btn_3)
    public void onButton3Clicked() {
        onButtonClicked(mButton3);
    }

    @OnClick(R.id.game_game_btn_4)
    public void onButton4Clicked() {
        onButtonClicked(mButton4);
    }

    @OnClick(R.id.game_game_btn_5)
    public void onButton5Clicked() {
        onButtonClicked(mButton5);
    }

    @OnClick(R.id.game_game_btn_6)
    public void onButton6Clicked() {
        onButtonClicked(mButton6);
    }


    @OnClick(R.id.game_game_rules)
    public void onHelpClicked() {
        mBus.post(new BusEvents.goToRules());
    }

    /**
     * The choice comes from the button text, so it reflects the last shuffle; a joker also counts
     * as correct, so it both lowers the score and starts a new timed round.
     */
    public void onButtonClicked(View view) {
        String choice = ((Button) view).getText().toString();
        if (isCorrect(mIcon.getText().toString(), choice)) {
            // isCorrect has already changed score, so the shown value includes this pick.
            mScore.setText("" + score);
            setNewTimer();
        } else {
            endGame(lostMessage);
        }
    }

    private void shuffleButtons() {
        String previousIcon = mIcon.getText().toString();
        // Redraws until the target differs from the previous one, so two rounds in a row never
        // show the same symbol; with five targets, each draw repeats with chance 1/5.
        while (mIcon.getText().toString().equals(previousIcon)) {
            mIcon.setText(mIcons[mRandomiser.nextInt(mIcons.length)]);
            mIconImage.setBackground(getSymbolDrawable(mIcon.getText().toString()));
        }
        // Fisher–Yates shuffle: each position from the end swaps with a random index at or below
        // it, so every order of the six labels can come out.
        for (int i = mChoices.length - 1; i > 0; i--) {
            int index = mRandomiser.nextInt(i + 1);
            String choice = mChoices[index];
            mChoices[index] = mChoices[i];
            mChoices[i] = choice;
        }
        for (int i = mColors.length - 1; i > 0; i--) {
            int index = mRandomiser.nextInt(i + 1);
            int color = mColors[index];
            mColors[index] = mColors[i];
            mColors[i] = color;
        }
        // Writes label, color and the matching icon to each of the six button slots.
        for (int i = 0; i < mChoices.length; i++) {
            Button currentButton = (Button) getView().findViewById(mButtons[i]);
            currentButton.setText(mChoices[i]);
            currentButton.setBackgroundColor(mColors[i]);

            ImageView currentImage = (ImageView) getView().findViewById(mButtonImages[i]);
            currentImage.setBackground(getSymbolDrawable(currentButton.getText().toString()));
        }
    }


    /**
     * The same reshuffle of labels and colors as shuffleButtons, but the target stays unchanged;
     * the tick calls it once per round at 66 percent.
     */
    private void onlyShuffleButtons() {
        for (int i = mChoices.length - 1; i > 0; i--) {
            int index = mRandomiser.nextInt(i + 1);
            String choice = mChoices[index];
            mChoices[index] = mChoices[i];
            mChoices[i] = choice;
        }
        for (int i = mColors.length - 1; i > 0; i--) {
            int index = mRandomiser.nextInt(i + 1);
            int color = mColors[index];
            mColors[index] = mColors[i];
            mColors[i] = color;
        }
        for (int i = 0; i < mChoices.length; i++) {
            Button currentButton = (Button) getView().findViewById(mButtons[i]);
            currentButton.setText(mChoices[i]);

            currentButton.setBackgroundColor(mColors[i]);

            ImageView currentImage = (ImageView) getView().findViewById(mButtonImages[i]);
            currentImage.setBackground(getSymbolDrawable(currentButton.getText().toString()));
        }
    }

    private void setNewTimer() {
        // Calls from the Timer thread are redirected: ticks are disabled, the thread is flagged as
        // interrupted, and the call is reposted to the UI thread, since shuffleButtons touches
        // views.
        if (!Thread.currentThread().equals(BeatThisApplication.getApplication().getMainLooper().getThread())) {
            isThreadRunning = false;
            Thread.currentThread().interrupt();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setNewTimer();
                }
            });
        } else {
            // The previous round's task is cancelled, so that purge drops it.
            if (mTimerTask != null)
                mTimerTask.cancel();
            // Removes cancelled tasks from the timer's queue so they do not pile up across rounds.
            mTimer.purge();
            shuffleButtons();

            // Set before the first tick, so that no tick reads the last round's start time.
            mStartTime = System.currentTimeMillis();
            isThreadRunning = true;
            buttonsSwitched = false;
            // Delay 0 and period 1 ms make the task poll the clock every millisecond; progress
            // comes from mStartTime rather than from a tick count, so missed ticks do not slow the
            // bar.
            mTimer.scheduleAtFixedRate(mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isThreadRunning) {
                        if (mProgressBar != null) {
                            long currentTime = System.currentTimeMillis();
                            // Example: 1500 ms elapsed gives 1500 / 30 = 50, 2000 ms gives 66 and
                            // triggers the reshuffle, and 3000 ms gives 100.
                            int percentage = (int) (currentTime - mStartTime);
                            percentage = percentage / (SECONDS_PER_ROUND * 10);
                            if (mProgressBar != null) {
                                mProgressBar.setProgress(percentage);
                            }
                            // From 66 on, buttonsSwitched keeps the reshuffle from being posted
                            // repeatedly; >= still catches a delayed tick that skips past 66.
                            if (percentage >= 66 && !buttonsSwitched) {
                                buttonsSwitched = true;
                                // The reshuffle is posted to the UI thread because this code runs
                                // on the Timer thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onlyShuffleButtons();
                                    }
                                });
                            }
                            // >= ends the round even when a delayed tick skips past 100.
                            if (percentage >= 100 && !Thread.currentThread().isInterrupted()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        endGame("TOO SLOW");
                                    }
                                });
                                // Clearing the flag keeps later ticks from posting endGame a
                                // second time.
                                isThreadRunning = false;
                                Thread.currentThread().interrupt();
                            }
                        } else {
                            // With no progress bar, the whole timer is cancelled, which stops this
                            // task and every other one on it.
                            Thread.currentThread().interrupt();
                            mTimer.cancel();
                        }
                    }
                }
            }, 0, 1);
        }
    }

    /**
     * Returns true when the pick beats the target or is the joker, changing score as it goes; on a
     * losing pick it sets lostMessage. The target loses to these picks: rock to paper and Spock,
     * paper to scissors and lizard, scissors to rock and Spock, lizard to rock and scissors, and
     * Spock to paper and lizard.
     */
    private Boolean isCorrect(String currentSymbol, String chosenSymbol) {
        if (chosenSymbol.equals(JOKER)) {
            // Example: a score of 0 becomes -1, then is clamped back to 0.
            score--;
            if (score < 0)
                score = 0;
            return true;
        } else {
            if (currentSymbol.equals(ROCK)) {
                if (chosenSymbol.equals(PAPER) | chosenSymbol.equals(SPOCK)) {
                    score++;
                    return true;
                } else {
                    // Picking the target itself, such as rock against rock, falls through to the
                    // generic sth_beats_sth message.
                    if (chosenSymbol.equals(SCISSORS))
                        lostMessage = getString(R.string.rock_beats_scissors);
                    else if (chosenSymbol.equals(LIZARD))
                        lostMessage = getString(R.string.rock_beats_lizard);
                    else
                        lostMessage = getString(R.string.sth_beats_sth);
                    return false;
                }
            } else if (currentSymbol.equals(PAPER)) {
                if (chosenSymbol.equals(SCISSORS) | chosenSymbol.equals(LIZARD)) {
                    score++;
                    return true;
                } else {
                    if (chosenSymbol.equals(ROCK))
                        lostMessage = getString(R.string.paper_beats_rock);
                    else if (chosenSymbol.equals(SPOCK))
                        lostMessage = getString(R.string.paper_beats_spock);
                    else
                        lostMessage = getString(R.string.sth_beats_sth);
                    return false;
                }
            } else if (currentSymbol.equals(SCISSORS)) {
                if (chosenSymbol.equals(ROCK) | chosenSymbol.equals(SPOCK)) {
                    score++;
                    return true;
                } else {
                    if (chosenSymbol.equals(PAPER))
                        lostMessage = getString(R.string.scissors_beats_paper);
                    else if (chosenSymbol.equals(LIZARD))
                        lostMessage = getString(R.string.scissors_beats_lizard);
                    else
                        lostMessage = getString(R.string.sth_beats_sth);
                    return false;
                }
            } else if (currentSymbol.equals(LIZARD)) {
                if (chosenSymbol.equals(ROCK) | chosenSymbol.equals(SCISSORS)) {
                    score++;
                    return true;
                } else {
                    if (chosenSymbol.equals(PAPER))
                        lostMessage = getString(R.string.lizard_beats_paper);
                    else if (chosenSymbol.equals(SPOCK))
                        lostMessage = getString(R.string.lizard_beats_spock);
                    else
                        lostMessage = getString(R.string.sth_beats_sth);
                    return false;
                }
            } else if (currentSymbol.equals(SPOCK)) {
                if (chosenSymbol.equals(PAPER) | chosenSymbol.equals(LIZARD)) {
                    score++;
                    return true;
                } else {
                    if (chosenSymbol.equals(ROCK))
                        lostMessage = getString(R.string.spock_beats_rock);
                    else if (chosenSymbol.equals(SCISSORS))
                        lostMessage = getString(R.string.spock_beats_scissors);
                    else
                        lostMessage = getString(R.string.sth_beats_sth);
                    return false;
                }
            }
        }
        // Reached only when the target matches none of the five symbols; the game then ends with
        // lostMessage left unchanged.
        return false;
    }

    /**
     * Maps a label to its drawable; any other string gives null, and setBackground(null) leaves
     * the view with no background.
     */
    private Drawable getSymbolDrawable(String iconString) {
        return iconString.equals(ROCK) ? ContextCompat.getDrawable(getContext(), R.drawable.game_rock) :
                iconString.equals(PAPER) ? ContextCompat.getDrawable(getContext(), R.drawable.game_paper) :
                        iconString.equals(SCISSORS) ? ContextCompat.getDrawable(getContext(), R.drawable.game_scissors) :
                                iconString.equals(LIZARD) ? ContextCompat.getDrawable(getContext(), R.drawable.game_lizard) :
                                        iconString.equals(SPOCK) ? ContextCompat.getDrawable(getContext(), R.drawable.game_spock) :
                                                iconString.equals(JOKER) ? ContextCompat.getDrawable(getContext(), R.drawable.game_joker) : null;

    }

    /**
     * Both wrong picks and timeouts end here, and the score sent is the one isCorrect last left.
     */
    private void endGame(String why) {
        mBus.post(new BusEvents.gameEnd(score, why));
    }
}
