/*
 * Assigns HighRiseMoreActivity's four view fields to views looked up by id, and sets them back to
 * null on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument constructor searches any root view it is given.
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

public class HighRiseMoreActivity_ViewBinding implements Unbinder {
  private HighRiseMoreActivity target;

  @UiThread
  public HighRiseMoreActivity_ViewBinding(HighRiseMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighRiseMoreActivity_ViewBinding(HighRiseMoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name goes into that error message.
    target.edit = Utils.findRequiredViewAsType(source, R.id.title_top_edit, "field 'edit'", CustomFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.high_rise_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.hr_news_no, "field 'no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighRiseMoreActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.edit = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_data = null;
  }
}
