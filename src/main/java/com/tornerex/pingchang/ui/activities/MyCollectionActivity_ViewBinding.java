/*
 * Assigns MyCollectionActivity's clear button, list, empty-state layout and refresh layout from
 * the views under source. By default, source is the decor view of the activity's window. No
 * listeners are set here, so the activity must wire its own clicks; unbind only nulls the four
 * fields and refuses a second call.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.pingchang.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // The clear button is the title bar's edit slot, title_top_edit, so a layout without that
    // title bar makes this lookup throw.
    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.title_top_edit, "field 'mBtnClear'", CustomFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    // no_collection must be a LinearLayout; any other view class at my_collection_no makes the
    // lookup throw when the binding is built.
    target.no_collection = Utils.findRequiredViewAsType(source, R.id.my_collection_no, "field 'no_collection'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.collection_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // Copying this.target to a local before nulling it lets the fields still be cleared after the
    // binding has marked itself spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClear = null;
    target.mRecyclerView = null;
    target.no_collection = null;
    target.refreshLayout = null;
  }
}
