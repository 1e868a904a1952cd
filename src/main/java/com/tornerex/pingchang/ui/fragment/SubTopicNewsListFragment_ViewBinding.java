/*
 * Binds a SubTopicNewsListFragment's only list view from its root view and clears it on unbind; no
 * refresh layout is bound here.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class SubTopicNewsListFragment_ViewBinding implements Unbinder {
  private SubTopicNewsListFragment target;

  @UiThread
  public SubTopicNewsListFragment_ViewBinding(SubTopicNewsListFragment target, View source) {
    this.target = target;

    // The list is found by its own id, not the content view id that the refreshing lists use; a
    // mismatch makes binding throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubTopicNewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
