/*
 * Binds the activity's four annotated view fields by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, and the other searches any root view
 * it is given. Each lookup fails when the id is missing or the view has another type, and the
 * field description passed with it names the field in that error.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;

public class AnchorDyListActivity_ViewBinding implements Unbinder {
    private AnchorDyListActivity target;

    @UiThread
    public AnchorDyListActivity_ViewBinding(AnchorDyListActivity target) {
        // Uses the decor view so that any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnchorDyListActivity_ViewBinding(AnchorDyListActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.anchor_home_refreshLayout, "field 'refreshLayout'", CanRefreshLayout.class);
        target.top_ll = Utils.findRequiredViewAsType(source, R.id.anchor_home_page_ll, "field 'top_ll'", LinearLayout.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.anchor_home_page_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorDyListActivity target = this.target;
        // target is cleared on the first call, so calling unbind a second time throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the binding from holding the activity's views after unbind.
        target.refreshLayout = null;
        target.top_ll = null;
        target.detail = null;
        target.recyclerView = null;
    }
}
