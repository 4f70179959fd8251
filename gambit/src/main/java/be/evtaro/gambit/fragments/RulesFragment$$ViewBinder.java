package be.evtaro.gambit.fragments;

import android.view.View;

import be.evtaro.gambit.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Wires RulesFragment's click method to the back control of its layout.
 */
public class RulesFragment$$ViewBinder<T extends RulesFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.rules_back_btn, "method 'onBackClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onBackClicked();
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
