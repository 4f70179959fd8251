package be.evtaro.gambit.fragments;

import android.view.View;

import be.evtaro.gambit.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Wires StartFragment's click methods to the play and rules controls of its layout.
 */
public class StartFragment$$ViewBinder<T extends StartFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.start_play_btn, "method 'onPlayClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onPlayClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.start_rules_btn, "method 'onRulesClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onRulesClicked();
            }
        });
    }

    /**
     * No fields are bound, so there is nothing to clear.
     */
    @Override
    public void unbind(T target)
    {
    }
}
