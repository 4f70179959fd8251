/*
 * Connects ScoreFragment to its inflated layout. bind looks up four required views and stores them
 * in the fragment's fields, then attaches click listeners to the share and play buttons that call
 * back into the fragment. unbind clears only the four view fields and leaves the listeners on
 * their views.
 */
package be.evtaro.beatthis.fragments;

import android.view.View;

import be.evtaro.beatthis.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ScoreFragment$$ViewBinder<T extends ScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field that needs this view, so the binder can report which
    // member was left unbound if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.game_score_why_tv, "field 'mWhyTV'");
    target.mWhyTV = finder.castView(view, R.id.game_score_why_tv, "field 'mWhyTV'");
    view = finder.findRequiredView(source, R.id.game_score_current_tv, "field 'mCurrentScoreTV'");
    target.mCurrentScoreTV = finder.castView(view, R.id.game_score_current_tv, "field 'mCurrentScoreTV'");
    view = finder.findRequiredView(source, R.id.game_score_high_tv, "field 'mHighScoreTV'");
    target.mHighScoreTV = finder.castView(view, R.id.game_score_high_tv, "field 'mHighScoreTV'");
    view = finder.findRequiredView(source, R.id.game_score_ad, "field 'mAdvertisement'");
    target.mAdvertisement = finder.castView(view, R.id.game_score_ad, "field 'mAdvertisement'");
    view = finder.findRequiredView(source, R.id.game_score_share_btn, "method 'onShareClicked'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap starts one share chooser rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onShareClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.game_score_play_btn, "method 'onPlayClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPlayClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mWhyTV = null;
    target.mCurrentScoreTV = null;
    target.mHighScoreTV = null;
    target.mAdvertisement = null;
  }
}
