/*
 * Connects the four view fields of MoreSearchActivity to the layout and sends clicks on four views
 * to its speakClick method: two voice-input views, the cancel view and the type-menu view. Each
 * clickable view is kept in its own field so unbind can later remove its listener. unbind may run
 * only once and clears both the activity's fields and this object's fields.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class MoreSearchActivity_ViewBinding implements Unbinder
{
    private MoreSearchActivity target;

    private View speakLlView;

    private View speakIvView;

    private View cancelView;

    private View typeMenuView;

    @UiThread
    public MoreSearchActivity_ViewBinding(MoreSearchActivity target)
    {
        // The decor view is the root for every lookup below, so the ids may sit anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreSearchActivity_ViewBinding(final MoreSearchActivity target, View source)
    {
        this.target = target;

        // One local variable is reused for each clickable view before it is stored in its own
        // field.
        View view;
        // Each required lookup throws if the id is missing or the view is not of the stated type,
        // so a changed layout fails as soon as the binding is created.
        target.search_ct = Utils.findRequiredViewAsType(source, R.id.search_key_ct, "field 'search_ct'", CustomFontEditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.search_result_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'search_result_list'", RecyclerView.class);
        target.no_result = Utils.findRequiredViewAsType(source, R.id.search_result_no_result, "field 'no_result'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.search_speak_ll, "method 'speakClick'");
        speakLlView = view;
        // All four listeners call the same speakClick method, which tells the views apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.speakClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_speak_iv, "method 'speakClick'");
        speakIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.speakClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_cancel, "method 'speakClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.speakClick(p0);
            }
        });
        // The type-menu view is bound to speakClick just like the others, so speakClick receives
        // its clicks along with the rest.
        view = Utils.findRequiredView(source, R.id.tv_type_menu, "method 'speakClick'");
        typeMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.speakClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MoreSearchActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after unbinding.
        target.search_ct = null;
        target.refreshLayout = null;
        target.search_result_list = null;
        target.no_result = null;

        // Every listener captures the activity, so each is removed before its view reference is
        // dropped; otherwise a view could keep the activity alive.
        speakLlView.setOnClickListener(null);
        speakLlView = null;
        speakIvView.setOnClickListener(null);
        speakIvView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        typeMenuView.setOnClickListener(null);
        typeMenuView = null;
    }
}
