/*
 * Connects WPBuildingDetailActivity's annotated fields and back-button handler to the views of its
 * layout. The constructor looks up four views by id and assigns them to the activity, then gives
 * the back view a debounced listener that calls itemClick. unbind reverses this, clearing the
 * fields and the listener, and may be called only once.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;

public class WPBuildingDetailActivity_ViewBinding implements Unbinder {
  private WPBuildingDetailActivity target;

  private View backView;

  @UiThread
  public WPBuildingDetailActivity_ViewBinding(WPBuildingDetailActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WPBuildingDetailActivity_ViewBinding(final WPBuildingDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or a view of another type throws instead of leaving the
    // field null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.topic_list = Utils.findRequiredViewAsType(source, R.id.topic_newes_list, "field 'topic_list'", RecyclerView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'itemClick'");
    // Kept so unbind can remove the listener set here.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WPBuildingDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.detail = null;
    target.topic_list = null;
    target.share = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
