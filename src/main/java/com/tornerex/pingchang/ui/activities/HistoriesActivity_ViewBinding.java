/*
 * Looks up HistoriesActivity's four view fields by id when constructed and clears them on unbind.
 * Without a root view it searches the activity window's decor view; otherwise it searches the root
 * view given.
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
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class HistoriesActivity_ViewBinding implements Unbinder {
  private HistoriesActivity target;

  @UiThread
  public HistoriesActivity_ViewBinding(HistoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoriesActivity_ViewBinding(HistoriesActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view's type does not
    // match.
    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.title_top_edit, "field 'mBtnClear'", CustomFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.histories_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.no_history = Utils.findRequiredViewAsType(source, R.id.my_history_no, "field 'no_history'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoriesActivity target = this.target;
    // Unbinding twice throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are reset so the activity no longer holds its views.
    target.mBtnClear = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_history = null;
  }
}
