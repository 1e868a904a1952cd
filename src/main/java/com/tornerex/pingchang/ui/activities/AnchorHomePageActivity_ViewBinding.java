/*
 * Binds the four views of AnchorHomePageActivity by id into its fields, and unbind sets those
 * fields back to null.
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

public class AnchorHomePageActivity_ViewBinding implements Unbinder {
  private AnchorHomePageActivity target;

  @UiThread
  public AnchorHomePageActivity_ViewBinding(AnchorHomePageActivity target) {
    // Without a given source view, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorHomePageActivity_ViewBinding(AnchorHomePageActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field when the id is missing or the view has another
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.anchor_home_refreshLayout, "field 'refreshLayout'", CanRefreshLayout.class);
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.anchor_home_page_ll, "field 'top_ll'", LinearLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.anchor_home_page_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorHomePageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.top_ll = null;
    target.detail = null;
    target.recyclerView = null;
  }
}
