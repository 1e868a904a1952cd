/*
 * Binds TvLivingFragment's refresh layout and list fields to the views with ids tv_living_refresh
 * and can_content_view inside the inflated view, and nulls them on unbind.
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

public class TvLivingFragment_ViewBinding implements Unbinder {
  private TvLivingFragment target;

  @UiThread
  public TvLivingFragment_ViewBinding(TvLivingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or has the wrong view type, and the
    // quoted field name appears in the error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.tv_living_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.living_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'living_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvLivingFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.living_list = null;
  }
}
