/*
 * Runs a timed rock-paper-scissors-lizard-Spock round game. A symbol is shown in the icon, and the
 * player must tap one of six shuffled, colour-shuffled buttons whose label beats it, or the joker.
 * Symbols are identified only by their label text. `isCorrect` compares the icon text with the
 * button text, updates `score` and `lostMessage`, and `onButtonClicked` then either starts the
 * next round via `setNewTimer` or ends the game. Each round is ticked every millisecond on a
 * `Timer` thread. It reshuffles the buttons once at about two seconds and posts a "TOO SLOW" end
 * at three seconds. All view changes are sent back to the main thread. The game end and rules
 * navigation are reported as events on `mBus`.
 */
package be.evtaro.beatthis.fragments;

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

import be.evtaro.beatthis.R;
import be.evtaro.beatthis.application.BeatThisApplication;
import be.evtaro.beatthis.bus.BusEvents;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameFragment extends
		BaseFragment {

	/**
	 * Resolved once, when the class is first loaded, from the application's resources, so the
	 * application instance must already exist. Button labels are set from these same strings,
	 * which is what lets string equality identify a symbol.
	 */
	private static String ROCK = BeatThisApplication.getApplication().getResources().getString(R.string.rock);
	private static String PAPER = BeatThisApplication.getApplication().getResources().getString(R.string.paper);
	private static String SCISSORS = BeatThisApplication.getApplication().getResources().getString(R.string.scissors);
	private static String LIZARD = BeatThisApplication.getApplication().getResources().getString(R.string.lizard);
	private static String SPOCK = BeatThisApplication.getApplication().getResources().getString(R.string.spock);
	private static String JOKER = BeatThisApplication.getApplication().getResources().getString(R.string.joker);

	/**
	 * Combined with the division by `SECONDS_PER_ROUND*10` in the tick, one progress point equals
	 * 30 ms, so 3000 ms reach 100.
	 */
	private static int SECONDS_PER_ROUND = 3;

	/**
	 * Written by `isCorrect` on a wrong answer and passed to `endGame` by `onButtonClicked`.
	 */
	private String lostMessage;

	@Bind(R.id.ingame_score_tv)
	TextView mScore;
	@Bind(R.id.game_game_icon)
	TextView mIcon;
	@Bind(R.id.game_game_icon_image)
	ImageView mIconImage;

	private Timer mTimer;
	// the task that ticks the current round
	private TimerTask mTimerTask;
	/**
	 * Changed only by `isCorrect`: plus one for a winning symbol, minus one for the joker (floored
	 * at 0). It is displayed after each accepted answer and sent with the game-end event.
	 */
	private int score=0;
	/**
	 * While false, ticks do nothing. It is set true when a round starts and cleared once the
	 * time-out end has been posted, or when `setNewTimer` is entered off the main thread.
	 */
	private Boolean isThreadRunning =false;
	/**
	 * Reset each round so that the two-thirds reshuffle in the tick fires exactly once per round.
	 */
	private Boolean buttonsSwitched =false;
	// start time of the current round
	private long mStartTime;
	// timer progressbar
	@Bind(R.id.game_game_timer)
	ProgressBar mProgressBar;

	// buttons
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

	// advertisements
	@Bind(R.id.game_game_ad)
	AdView mAdvertisement;

	// randomiser
	private final Random mRandomiser = new Random();

	// choices
	private final String[] mChoices = {ROCK, PAPER, SCISSORS, LIZARD, SPOCK, JOKER};

	// just the symbols on the left icon
	private final String[] mIcons = {ROCK, PAPER, SCISSORS, LIZARD, SPOCK};

	// ids of buttons
	private final Integer[] mButtons = {R.id.game_game_btn_1, R.id.game_game_btn_2, R.id.game_game_btn_3, R.id.game_game_btn_4, R.id.game_game_btn_5, R.id.game_game_btn_6};
	/**
	 * Must stay the same length and order as `mButtons`: index i of `mChoices` and `mColors` is
	 * applied to button i and image i. `mChoices` and `mColors` are shuffled in place, so each
	 * round starts from the previous order.
	 */
	private final Integer[] mButtonImages = {R.id.game_game_btn_1_image, R.id.game_game_btn_2_image, R.id.game_game_btn_3_image, R.id.game_game_btn_4_image, R.id.game_game_btn_5_image, R.id.game_game_btn_6_image};

	//colors
	private final Integer[] mColors = {ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.green),
			ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.purple),
			ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.orange),
			ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.light_blue),
			ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.dark_blue),
			ContextCompat.getColor(BeatThisApplication.getApplication(), R.color.red)};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		// Not attached here; `container` only supplies layout parameters, and the fragment
		// machinery adds the view.
		return inflater.inflate(R.layout.fragment_game, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// One Timer per created view, cancelled when the view is destroyed. Every round schedules
		// its task on it.
		mTimer = new Timer();

		// shuffle the initial icon and the buttons
		shuffleButtons();

		// load advertisements
		mAdvertisement.loadAd(adRequest);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops pending ticks when the views go away. A cancelled `Timer` cannot schedule again,
		// which is why `onViewCreated` creates a fresh one.
		mTimer.cancel();
	}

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
        // Opens the rules by posting an event; the game's own state is left untouched.
        mBus.post(new BusEvents.goToRules());
    }

	/**
	 * The button's label is the chosen symbol. `isCorrect` must run before the score is shown,
	 * because it is what updates `score`. For example, with the icon on ROCK and PAPER tapped,
	 * score goes from 4 to 5, "5" is displayed and a new round starts.
	 */
	public void onButtonClicked(View view){
		// check if the answer to the question is correct
		String choice = ((Button) view).getText().toString();

		if (isCorrect(mIcon.getText().toString(), choice)){
			// if yes, show the score and set a new timer
			mScore.setText("" + score);
			// Also cancels the current round's task, so the running countdown cannot end the game
			// after a correct answer.
			setNewTimer();
		}
		else{
			// if no, end the game
			endGame(lostMessage);
		}
	}

	private void shuffleButtons(){
		// shuffle the initial icon
		String previousIcon = mIcon.getText().toString();
		// Keeps drawing until the icon differs from the previous round. For example, if the
		// previous icon was LIZARD and the draw returns LIZARD again, the loop repeats. On the
		// first call the previous text comes from the layout, and if it matches none of `mIcons`
		// the first draw ends the loop.
		while( mIcon.getText().toString().equals(previousIcon) ) {
			mIcon.setText(mIcons[mRandomiser.nextInt(mIcons.length)]);
			mIconImage.setBackground(getSymbolDrawable(mIcon.getText().toString()));
		}

		// shuffle symbols on the buttons
		int index;
		String text;

		// Fisher–Yates shuffle: for i = 5, an index in 0..5 is swapped into slot 5, then slot 4
		// draws from 0..4, and so on. Every ordering of the six labels is equally likely.
		for(int i = mChoices.length - 1; i > 0; i--){
			index = this.mRandomiser.nextInt(i + 1);
			text = this.mChoices[index];
			this.mChoices[index] = this.mChoices[i];
			this.mChoices[i] = text;
		}

		// shuffle colors on the buttons
		int indexColor;
		int color;

		// Shuffled independently of the labels, so a colour gives no hint of the symbol.
		for(int i = mColors.length - 1; i > 0; i--){
			indexColor = this.mRandomiser.nextInt(i + 1);
			color = this.mColors[indexColor];
			this.mColors[indexColor] = this.mColors[i];
			this.mColors[i] = color;
		}

		//set buttons' text and colors to shuffled values and set drawables
		for(int i =0; i < mChoices.length; i++) {
			// Requires the fragment's view to exist, so this must run between `onViewCreated` and
			// `onDestroyView`.
			Button currentButton = (Button) getView().findViewById(mButtons[i]);
			currentButton.setText(mChoices[i]);
			currentButton.setBackgroundColor(mColors[i]);
			ImageView currentImage = (ImageView) getView().findViewById(mButtonImages[i]);
			// The image is chosen from the label just set, keeping picture and text in step.
			currentImage.setBackground(getSymbolDrawable(currentButton.getText().toString()));
		}
	}


	/**
	 * Same button and colour shuffle as `shuffleButtons`, but the icon is left alone, so the
	 * mid-round reshuffle moves the answers without changing the question.
	 */
	private void onlyShuffleButtons(){

		// shuffle symbols on the buttons
		int index;
		String text;

		for(int i = mChoices.length - 1; i > 0; i--){
			index = this.mRandomiser.nextInt(i + 1);
			text = this.mChoices[index];
			this.mChoices[index] = this.mChoices[i];
			this.mChoices[i] = text;
		}

		// shuffle colors on the buttons
		int indexColor;
		int color;

		for(int i = mColors.length - 1; i > 0; i--){
			indexColor = this.mRandomiser.nextInt(i + 1);
			color = this.mColors[indexColor];
			this.mColors[indexColor] = this.mColors[i];
			this.mColors[i] = color;
		}

		//set buttons' text and colors to shuffled values and set drawables
		for(int i =0; i < mChoices.length; i++) {
			Button currentButton = (Button) getView().findViewById(mButtons[i]);
			currentButton.setText(mChoices[i]);
			currentButton.setBackgroundColor(mColors[i]);
			ImageView currentImage = (ImageView) getView().findViewById(mButtonImages[i]);
			currentImage.setBackground(getSymbolDrawable(currentButton.getText().toString()));
		}
	}

	private void setNewTimer(){
		// `Timer` and other background threads cannot touch views. The call clears the running
		// flag so remaining ticks on that thread do nothing, marks the thread interrupted, and
		// re-enters this method on the UI thread.
		if (!Thread.currentThread().equals( BeatThisApplication.getApplication().getMainLooper().getThread())) {
			isThreadRunning = false;
			Thread.currentThread().interrupt();
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					GameFragment.this.setNewTimer();
				}
			});
		} else {
			// cancel the previous round's task and purge zombie tasks
			if (this.mTimerTask != null) this.mTimerTask.cancel();
			// `purge` drops cancelled tasks from the `Timer` queue so they do not pile up across
			// rounds.
			this.mTimer.purge();
			// shuffle the buttons
			this.shuffleButtons();


			// set new timer values, the start time first so that no tick reads the last round's
			this.mStartTime = System.currentTimeMillis();
			this.isThreadRunning = true;
			this.buttonsSwitched = false;

			//restart the timer
			this.mTimer.scheduleAtFixedRate(this.mTimerTask = new TimerTask() {
				// Scheduled with no delay and a 1 ms period, so this runs on the `Timer` thread
				// roughly every millisecond until cancelled or until `isThreadRunning` is cleared.
				@Override
				public void run() {
					if (GameFragment.this.isThreadRunning){
						if (GameFragment.this.mProgressBar != null) {
							long currentTime = System.currentTimeMillis();
							// Elapsed milliseconds divided by 30. For example, 1980 ms gives 66
							// and triggers the reshuffle, and 3000 ms gives 100 and ends the
							// round.
							int percentage = (int)(currentTime - mStartTime);
							percentage = percentage / (SECONDS_PER_ROUND*10);
							if (GameFragment.this.mProgressBar!=null){
								GameFragment.this.mProgressBar.setProgress(percentage);
							}
							// From 66, about two thirds of the way in, the buttons reshuffle once,
							// even when a delayed tick skips past 66.
							if (percentage>=66 && !GameFragment.this.buttonsSwitched ){
								// switch the buttons
								GameFragment.this.buttonsSwitched = true;

								// View changes are posted to the UI thread because this tick runs
								// on the `Timer` thread.
								GameFragment.this.getActivity().runOnUiThread(new Runnable() {
									public void run() {
										// shuffle the buttons
										GameFragment.this.onlyShuffleButtons();
									}
								});
							}
							// 100 or more means 3000 ms or more have passed. The flag is cleared
							// below so the end is only posted once.
							if (percentage>=100 && !Thread.currentThread().isInterrupted()){
								//cancel action
								GameFragment.this.getActivity().runOnUiThread(new Runnable() {
									public void run() {
										//end game
										endGame("TOO SLOW");
									}
								});
								// Clearing the flag makes every later tick of this task a no-op
								// until `setNewTimer` starts a new round.
								GameFragment.this.isThreadRunning = false;
								Thread.currentThread().interrupt();
							}
						}
						else
						{
							// A null progress bar means `unbind` has run. The whole `Timer` is
							// stopped, not just this task.
							Thread.currentThread().interrupt();
							GameFragment.this.mTimer.cancel();
						}
					}
				}
			}, 0, 1);
		}
	}


	/**
	 * Returns whether `chosenSymbol` beats `currentSymbol`. For each icon exactly two symbols win
	 * (e.g. ROCK is beaten by PAPER and SPOCK). Any other choice, including the same symbol,
	 * records a losing message and returns false.
	 */
	private Boolean isCorrect(String currentSymbol, String chosenSymbol){
		// The joker always counts as correct but costs a point, never going below 0: a score of 0
		// stays 0.
		if(chosenSymbol.equals(JOKER)){
			score--;

			if(score<0){
				score = 0;
			}
			return true;
		}
		else if(currentSymbol.equals(ROCK)){
			if(chosenSymbol.equals(PAPER) | chosenSymbol.equals(SPOCK)){
				score++;
				return true;
			}
			else if(chosenSymbol.equals(SCISSORS))
				lostMessage = getString(R.string.rock_beats_scissors);
			else if(chosenSymbol.equals(LIZARD))
				lostMessage = getString(R.string.rock_beats_lizard);
			else lostMessage = getString(R.string.sth_beats_sth);

			// Reached for the three non-winning choices. ROCK against ROCK falls to the generic
			// message.
			return false;
		}
		else if(currentSymbol.equals(PAPER)){
			if(chosenSymbol.equals(SCISSORS) | chosenSymbol.equals(LIZARD)){
				score++;
				return true;
			}
			else if(chosenSymbol.equals(ROCK))
				lostMessage = getString(R.string.paper_beats_rock);
			else if(chosenSymbol.equals(SPOCK))
				lostMessage = getString(R.string.paper_beats_spock);
			else lostMessage = getString(R.string.sth_beats_sth);

			return false;
		}
		else if(currentSymbol.equals(SCISSORS)){
			if(chosenSymbol.equals(ROCK) | chosenSymbol.equals(SPOCK)){
				score++;
				return true;
			}
			else if(chosenSymbol.equals(PAPER))
				lostMessage = getString(R.string.scissors_beats_paper);
			else if(chosenSymbol.equals(LIZARD))
				lostMessage = getString(R.string.scissors_beats_lizard);
			else lostMessage = getString(R.string.sth_beats_sth);

			return false;
		}
		else if(currentSymbol.equals(LIZARD)){
			if(chosenSymbol.equals(ROCK) | chosenSymbol.equals(SCISSORS)){
				score++;
				return true;
			}
			else if(chosenSymbol.equals(PAPER))
				lostMessage = getString(R.string.lizard_beats_paper);
			else if(chosenSymbol.equals(SPOCK))
				lostMessage = getString(R.string.lizard_beats_spock);
			else lostMessage = getString(R.string.sth_beats_sth);
			return false;
		}
		else if(currentSymbol.equals(SPOCK)){
			if(chosenSymbol.equals(PAPER) | chosenSymbol.equals(LIZARD)){
				score++;
				return true;
			}
			else if(chosenSymbol.equals(ROCK))
				lostMessage = getString(R.string.spock_beats_rock);
			else if(chosenSymbol.equals(SCISSORS))
				lostMessage = getString(R.string.spock_beats_scissors);
			else lostMessage = getString(R.string.sth_beats_sth);
			return false;
		}
		// Only reached when the icon text matches none of the five symbols; `lostMessage` is left
		// unchanged.
		return false;
	}

	/**
	 * Maps a label to its picture by string equality. Text matching none of the six symbols yields
	 * null, which clears the background it is applied to.
	 */
	private Drawable getSymbolDrawable(String iconString){
		return iconString.equals(ROCK)?
				ContextCompat.getDrawable(getContext(), R.drawable.game_rock):
				iconString.equals(PAPER)?
						ContextCompat.getDrawable(getContext(), R.drawable.game_paper):
						iconString.equals(SCISSORS)?
								ContextCompat.getDrawable(getContext(), R.drawable.game_scissors):
								iconString.equals(LIZARD)?
										ContextCompat.getDrawable(getContext(), R.drawable.game_lizard):
										iconString.equals(SPOCK)?
												ContextCompat.getDrawable(getContext(), R.drawable.game_spock):
												iconString.equals(JOKER)?
														ContextCompat.getDrawable(getContext(), R.drawable.game_joker):null;
	}

	private void endGame(String why){
        // Reports the final score and reason as an event on the inherited bus. This fragment does
        // not stop its timer here.
        mBus.post(new BusEvents.gameEnd(score, why));
	}

}
