/*
 * Connects ScoreFragment to its layout: bind looks up four views by id, casts them into the
 * fragment's fields, and attaches click listeners to the share and play buttons that call the
 * fragment's handlers. unbind clears the four fields afterwards.
 */
package be.evtaro.gambit.fragments;

import android.view.View;

import be.evtaro.gambit.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ScoreFragment$$ViewBinder<T extends ScoreFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with an error naming the field if the id is absent from source,
        // so every listed view must exist in the inflated layout. castView then converts the view
        // to the field's declared type.
        view = finder.findRequiredView(source, R.id.game_score_why_tv, "field 'mWhyTV'");
        target.mWhyTV = finder.castView(view, R.id.game_score_why_tv, "field 'mWhyTV'");
        view = finder.findRequiredView(source, R.id.game_score_current_tv, "field 'mCurrentScoreTV'");
        target.mCurrentScoreTV = finder.castView(view, R.id.game_score_current_tv, "field 'mCurrentScoreTV'");
        view = finder.findRequiredView(source, R.id.game_score_high_tv, "field 'mHighScoreTV'");
        target.mHighScoreTV = finder.castView(view, R.id.game_score_high_tv, "field 'mHighScoreTV'");
        view = finder.findRequiredView(source, R.id.game_score_ad, "field 'mAdvertisement'");
        target.mAdvertisement = finder.castView(view, R.id.game_score_ad, "field 'mAdvertisement'");
        // The button itself is kept in no field; only its listener holds a reference to target.
        view = finder.findRequiredView(source, R.id.game_score_share_btn, "method 'onShareClicked'");
        // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap does not open
        // two share choosers.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onShareClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.game_score_play_btn, "method 'onPlayClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onPlayClicked();
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Only the four fields are nulled; the listeners set in bind stay attached to the two
        // button views.
        target.mWhyTV = null;
        target.mCurrentScoreTV = null;
        target.mHighScoreTV = null;
        target.mAdvertisement = null;
    }
}
