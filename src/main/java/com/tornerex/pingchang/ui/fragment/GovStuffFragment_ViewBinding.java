/*
 * Binds the three views GovStuffFragment declares with BindView to its fields, looking each one up
 * by id in the inflated layout. unbind clears those fields again, and it may be called only once.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;

public class GovStuffFragment_ViewBinding implements Unbinder {
  private GovStuffFragment target;

  @UiThread
  public GovStuffFragment_ViewBinding(GovStuffFragment target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has a different type, and the
    // description string names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.city_state_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.news_list = Utils.findRequiredViewAsType(source, R.id.city_news_list, "field 'news_list'", RecyclerView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovStuffFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.news_list = null;
    target.detail = null;
  }
}
