/*
 * Connects LookBackActivity's annotated fields to views found by id under a root view, using the
 * activity's decor view when none is given. Clicks on the back and edit buttons go to topClick
 * through a debouncing listener. unbind clears those fields and both click listeners, and it may
 * run once only: a second call throws IllegalStateException.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

public class LookBackActivity_ViewBinding implements Unbinder {
    private LookBackActivity target;

    /**
     * The two clicked views are kept only so unbind can remove their listeners.
     */
    private View view2131297652;
    private View view2131297651;

    @UiThread
    public LookBackActivity_ViewBinding(LookBackActivity target) {
        // The decor view is the root of the activity's window, so every view in the layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookBackActivity_ViewBinding(final LookBackActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup names its field in the text passed along, which describes a missing or
        // wrong-typed view in the thrown error.
        target.title_lay = Utils.findRequiredViewAsType(source, R.id.title_top_layout, "field 'title_lay'", ViewGroup.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.look_back_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.look_back_player, "field 'playerView'", BasePlayerView.class);
        target.look_back_list = Utils.findRequiredViewAsType(source, R.id.look_back_list, "field 'look_back_list'", ExpandableListView.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'topClick'");
        view2131297651 = view;
        // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
        // double tap does not call topClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "method 'topClick'");
        view2131297652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LookBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind fails at the check above instead of
        // clearing fields twice.
        this.target = null;

        target.title_lay = null;
        target.refreshLayout = null;
        target.playerView = null;
        target.look_back_list = null;
        target.videoContainer = null;
        target.detail = null;

        view2131297651.setOnClickListener(null);
        view2131297651 = null;
        view2131297652.setOnClickListener(null);
        view2131297652 = null;
    }
}
