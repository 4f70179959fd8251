/*
 * Connects GameFragment's layout to its package-visible fields and click methods.
 * BaseFragment.onViewCreated calls ButterKnife.bind, which runs bind before GameFragment shuffles
 * the buttons and loads the banner. bind looks up each id, checks the view's type, stores it in a
 * field and attaches a click listener to the six answer buttons and the rules control.
 * ButterKnife.unbind, called from BaseFragment.onDestroyView, runs unbind, which nulls the eleven
 * view fields; the round timer's tick treats a null mProgressBar as the sign to cancel the Timer.
 */
package be.evtaro.gambit.fragments;

import android.view.View;

import be.evtaro.gambit.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Wires GameFragment's package-visible fields and click methods to the views in its inflated
 * layout.
 */
public class GameFragment$$ViewBinder<T extends GameFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so for each button the stored field and the
        // listener act on the same widget.
        View view;
        // The last argument names the field in the error raised when the view is missing or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.ingame_score_tv, "field 'mScore'");
        // castView checks the found view against the field's declared type, TextView here; a
        // mismatch throws instead of leaving a wrongly typed field.
        target.mScore = finder.castView(view, R.id.ingame_score_tv, "field 'mScore'");
        view = finder.findRequiredView(source, R.id.game_game_icon, "field 'mIcon'");
        target.mIcon = finder.castView(view, R.id.game_game_icon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.game_game_icon_image, "field 'mIconImage'");
        target.mIconImage = finder.castView(view, R.id.game_game_icon_image, "field 'mIconImage'");
        // The round timer's tick reads this field from a background thread and stops the Timer
        // once it is null.
        view = finder.findRequiredView(source, R.id.game_game_timer, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.game_game_timer, "field 'mProgressBar'");
        // The message names both the field and the method because this one lookup serves both.
        view = finder.findRequiredView(source, R.id.game_game_btn_1, "field 'mButton1' and method 'onButton1Clicked'");
        target.mButton1 = finder.castView(view, R.id.game_game_btn_1, "field 'mButton1'");
        // The debouncing listener ignores further clicks until the main thread has handled this
        // one, so two quick taps on different buttons count once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it; each listener keeps a
                // reference to the fragment.
                target.onButton1Clicked();
            }
        });
        view = finder.findRequiredView(source, R.id.game_game_btn_2, "field 'mButton2' and method 'onButton2Clicked'");
        target.mButton2 = finder.castView(view, R.id.game_game_btn_2, "field 'mButton2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButton2Clicked();
            }
        });
        view = finder.findRequiredView(source, R.id.game_game_btn_3, "field 'mButton3' and method 'onButton3Clicked'");
        target.mButton3 = finder.castView(view, R.id.game_game_btn_3, "field 'mButton3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButton3Clicked();
            }
        });
        view = finder.findRequiredView(source, R.id.game_game_btn_4, "field 'mButton4' and method 'onButton4Clicked'");
        target.mButton4 = finder.castView(view, R.id.game_game_btn_4, "field 'mButton4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButton4Clicked();
            }
        });
        view = finder.findRequiredView(source, R.id.game_game_btn_5, "field 'mButton5' and method 'onButton5Clicked'");
        target.mButton5 = finder.castView(view, R.id.game_game_btn_5, "field 'mButton5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButton5Clicked();
            }
        });
        view = finder.findRequiredView(source, R.id.game_game_btn_6, "field 'mButton6' and method 'onButton6Clicked'");
        target.mButton6 = finder.castView(view, R.id.game_game_btn_6, "field 'mButton6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButton6Clicked();
            }
        });
        view = finder.findRequiredView(source, R.id.game_game_ad, "field 'mAdvertisement'");
        // GameFragment.onViewCreated loads the banner into this field right after bind returns, so
        // the lookup must succeed first.
        target.mAdvertisement = finder.castView(view, R.id.game_game_ad, "field 'mAdvertisement'");
        // The rules control needs only a click handler, so no field is assigned.
        view = finder.findRequiredView(source, R.id.game_game_rules, "method 'onHelpClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpClicked();
            }
        });
    }

    /**
     * Only fields are cleared; the listeners stay on the views. The rules control has no field, so
     * it has nothing to null.
     */
    @Override
    public void unbind(T target) {
        target.mScore = null;
        target.mIcon = null;
        target.mIconImage = null;
        // Once this is null, the next timer tick cancels mTimer.
        target.mProgressBar = null;
        target.mButton1 = null;
        target.mButton2 = null;
        target.mButton3 = null;
        target.mButton4 = null;
        target.mButton5 = null;
        target.mButton6 = null;
        target.mAdvertisement = null;
    }
}
