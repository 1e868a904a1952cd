/*
 * Binds ProgramBackFragment's refresh layout, expandable list and scroll container to views found
 * by id under the given root, checking each view's type. unbind nulls those three fields and can
 * run only once, because a second call throws once the target has been cleared.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;

public class ProgramBackFragment_ViewBinding implements Unbinder {
  private ProgramBackFragment target;

  @UiThread
  public ProgramBackFragment_ViewBinding(ProgramBackFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.program_back_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.proBack_list = Utils.findRequiredViewAsType(source, R.id.program_back_list, "field 'proBack_list'", ExpandableListView.class);
    target.scrollLay = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'scrollLay'", CustomLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramBackFragment target = this.target;
    // target is nulled just below, so any repeated unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.proBack_list = null;
    target.scrollLay = null;
  }
}
