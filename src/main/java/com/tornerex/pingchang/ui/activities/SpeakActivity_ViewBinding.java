/*
 * Attaches SpeakActivity's layout to its fields: it looks up the knob, the status text and the
 * level image by id and assigns them. It also wires the cancel button to cancelClick through a
 * debouncing click listener. unbind reverses this by clearing the fields and detaching the
 * listener, and may run only once.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class SpeakActivity_ViewBinding implements Unbinder
{
    private SpeakActivity target;

    private View speakCancelView;

    @UiThread
    public SpeakActivity_ViewBinding(SpeakActivity target)
    {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpeakActivity_ViewBinding(final SpeakActivity target, View source)
    {
        this.target = target;

        target.speak_knob = Utils.findRequiredViewAsType(source, R.id.speak_knob, "field 'speak_knob'", CustomFontTextView.class);
        target.speak_condition = Utils.findRequiredViewAsType(source, R.id.speak_condition, "field 'speak_condition'", CustomFontTextView.class);
        target.speak_change = Utils.findRequiredViewAsType(source, R.id.speak_change_big, "field 'speak_change'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.speak_cancel, "method 'cancelClick'");

        // Kept so unbind can detach the click listener later.
        speakCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.cancelClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SpeakActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.speak_knob = null;
        target.speak_condition = null;
        target.speak_change = null;

        speakCancelView.setOnClickListener(null);
        speakCancelView = null;
    }
}
