/*
 * Connects AnchorCircleActivity's four annotated view fields to views found under a root view,
 * which defaults to the window's decor view; unbind nulls the same fields again.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;

public class AnchorCircleActivity_ViewBinding implements Unbinder {
    private AnchorCircleActivity target;

    @UiThread
    public AnchorCircleActivity_ViewBinding(AnchorCircleActivity target) {
        // The decor view is the root, so every bound view must be inside the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnchorCircleActivity_ViewBinding(AnchorCircleActivity target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type raises an error that names the field.
        target.title_lay = Utils.findRequiredViewAsType(source, R.id.anchor_circle_ll, "field 'title_lay'", ViewGroup.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.anchor_circle_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
        target.circle_list = Utils.findRequiredViewAsType(source, R.id.anchor_circle_list, "field 'circle_list'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AnchorCircleActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a later call fails the check above.
        this.target = null;

        target.title_lay = null;
        target.refreshLayout = null;
        target.detail = null;
        target.circle_list = null;
    }
}
