/*
 * Binds HomeCommonFragment's refresh layout and recycler view to the views with matching ids under
 * a root view, and clears those fields again on unbind.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.pingchang.R;

public class HomeCommonFragment_ViewBinding implements Unbinder {
    private HomeCommonFragment target;

    @UiThread
    public HomeCommonFragment_ViewBinding(HomeCommonFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or a wrong type fails here, with the field name
        // in the message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_frg_refreshlayout, "field 'mRefreshLayout'", CanRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeCommonFragment target = this.target;
        // unbind may run only once; the first call clears the target reference, so a second call
        // finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
