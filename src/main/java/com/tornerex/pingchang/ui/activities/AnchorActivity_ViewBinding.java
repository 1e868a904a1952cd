/*
 * Binds AnchorActivity's view fields to views found by id under a root view and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * is required, so a missing id or a view of another type fails during construction. unbind nulls
 * every field and may be called only once.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;

public class AnchorActivity_ViewBinding implements Unbinder {
    private AnchorActivity target;

    @UiThread
    public AnchorActivity_ViewBinding(AnchorActivity target) {
        // The decor view holds the whole inflated layout, so this form works once setContentView
        // has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnchorActivity_ViewBinding(AnchorActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class; the
        // quoted field name appears in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_anchor_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
        target.anchor_list = Utils.findRequiredViewAsType(source, R.id.anchor_list, "field 'anchor_list'", RecyclerView.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.anchor_video_container, "field 'videoContainer'", AbsoluteLayout.class);
        target.headView = Utils.findRequiredView(source, R.id.layout_title, "field 'headView'");
        target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_item_anchor_title, "field 'ivHeadView'", ImageView.class);
        target.tvHeadText = Utils.findRequiredViewAsType(source, R.id.tv_item_anchor_title_name, "field 'tvHeadText'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.detail = null;
        target.anchor_list = null;
        target.videoContainer = null;
        target.headView = null;
        target.ivHeadView = null;
        target.tvHeadText = null;
    }
}
