/*
 * Binds CityStateFragment's four view fields from the inflated layout when constructed, and unbind
 * clears them again.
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

public class CityStateFragment_ViewBinding implements Unbinder {
  private CityStateFragment target;

  @UiThread
  public CityStateFragment_ViewBinding(CityStateFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by ID and casts it to the given class; the description names the
    // field in the error raised when the view is missing.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.city_state_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.channel_list = Utils.findRequiredViewAsType(source, R.id.city_state_channel_list, "field 'channel_list'", RecyclerView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.news_list = Utils.findRequiredViewAsType(source, R.id.city_news_list, "field 'news_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStateFragment target = this.target;
    // A second unbind throws; the target is cleared first, so the binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.channel_list = null;
    target.detail = null;
    target.news_list = null;
  }
}
