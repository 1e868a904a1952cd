/*
 * Assigns a HighRiseFragment's list and refresh layout from its root view, then clears both on
 * unbind.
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

public class HighRiseFragment_ViewBinding implements Unbinder {
  private HighRiseFragment target;

  @UiThread
  public HighRiseFragment_ViewBinding(HighRiseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    // The refresh layout id belongs to this fragment's layout; renaming it in the layout must be
    // matched here or binding fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_high_rise_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighRiseFragment target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
