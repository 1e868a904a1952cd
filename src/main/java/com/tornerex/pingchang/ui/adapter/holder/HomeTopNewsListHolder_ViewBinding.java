/*
 * Binds HomeTopNewsListHolder's nested news RecyclerView and its top divider by id, and nulls both
 * in unbind. Both views are required, so a missing id makes binding fail with a message naming the
 * field. After the first unbind, any further call throws IllegalStateException.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class HomeTopNewsListHolder_ViewBinding implements Unbinder {
  private HomeTopNewsListHolder target;

  @UiThread
  public HomeTopNewsListHolder_ViewBinding(HomeTopNewsListHolder target, View source) {
    this.target = target;

    target.news_list = Utils.findRequiredViewAsType(source, R.id.item_home_news_list, "field 'news_list'", RecyclerView.class);
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopNewsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_list = null;
    target.topDivider = null;
  }
}
