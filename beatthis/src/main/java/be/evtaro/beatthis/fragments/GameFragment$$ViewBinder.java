/*
 * Connects the game fragment to its layout. `bind` looks up each view by id in `source`, casts it
 * and stores it in the matching field of `target`. For the six answer buttons and the rules view
 * it also installs a click listener that calls the fragment's handler for that view. `unbind`
 * clears every stored field. Because the fragment's timer task treats a null `mProgressBar` as its
 * signal to stop, `unbind` also ends that timer.
 */
package be.evtaro.beatthis.fragments;

import android.view.View;

import be.evtaro.beatthis.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GameFragment$$ViewBinder<T extends GameFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through `findRequiredView`, which fails with the quoted description if the id
   * is absent from the inflated layout. So every id below must exist in the fragment's layout
   * before the fragment can show.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ingame_score_tv, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.ingame_score_tv, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.game_game_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.game_game_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.game_game_icon_image, "field 'mIconImage'");
    target.mIconImage = finder.castView(view, R.id.game_game_icon_image, "field 'mIconImage'");
    view = finder.findRequiredView(source, R.id.game_game_timer, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.game_game_timer, "field 'mProgressBar'");
    // The description names both the field and the handler, so a missing button reports both uses.
    // The listener ignores the clicked view `p0` and calls the fixed handler.
    // `DebouncingOnClickListener` filters rapid repeat clicks before they reach the handler.
    view = finder.findRequiredView(source, R.id.game_game_btn_1, "field 'mButton1' and method 'onButton1Clicked'");
    target.mButton1 = finder.castView(view, R.id.game_game_btn_1, "field 'mButton1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.game_game_btn_2, "field 'mButton2' and method 'onButton2Clicked'");
    target.mButton2 = finder.castView(view, R.id.game_game_btn_2, "field 'mButton2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.game_game_btn_3, "field 'mButton3' and method 'onButton3Clicked'");
    target.mButton3 = finder.castView(view, R.id.game_game_btn_3, "field 'mButton3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton3Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.game_game_btn_4, "field 'mButton4' and method 'onButton4Clicked'");
    target.mButton4 = finder.castView(view, R.id.game_game_btn_4, "field 'mButton4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton4Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.game_game_btn_5, "field 'mButton5' and method 'onButton5Clicked'");
    target.mButton5 = finder.castView(view, R.id.game_game_btn_5, "field 'mButton5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton5Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.game_game_btn_6, "field 'mButton6' and method 'onButton6Clicked'");
    target.mButton6 = finder.castView(view, R.id.game_game_btn_6, "field 'mButton6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton6Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.game_game_ad, "field 'mAdvertisement'");
    target.mAdvertisement = finder.castView(view, R.id.game_game_ad, "field 'mAdvertisement'");
    // The rules view is looked up only to attach its listener. No field holds it, so `unbind`
    // below has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.game_game_rules, "method 'onHelpClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHelpClicked();
      }
    });
  }

  /**
   * Setting `mProgressBar` to null here makes the fragment's running timer task take its else
   * branch: it interrupts its thread and cancels the fragment's `Timer`.
   */
  @Override public void unbind(T target) {
    target.mScore = null;
    target.mIcon = null;
    target.mIconImage = null;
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
