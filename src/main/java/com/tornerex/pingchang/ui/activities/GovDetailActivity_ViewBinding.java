/*
 * Connects GovDetailActivity's fields to views in its layout and routes clicks on the status, back
 * and share views to its onClick. The constructor looks up each view under the given root and
 * fails if any is missing or has the wrong type. unbind undoes this by clearing the fields and
 * removing the three click listeners. The activity keeps this object as its Unbinder, and calling
 * unbind a second time throws.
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
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;

public class GovDetailActivity_ViewBinding implements Unbinder {
  private GovDetailActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View statusView;
  private View backView;
  private View shareView;

  @UiThread
  public GovDetailActivity_ViewBinding(GovDetailActivity target) {
    // This constructor searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GovDetailActivity_ViewBinding(final GovDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing or the
    // view has a different type.
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_icon, "field 'icon'", CustomEXImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_name, "field 'name'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.item_city_state_channel_status, "field 'status' and method 'onClick'");
    target.status = Utils.castView(view, R.id.item_city_state_channel_status, "field 'status'", CustomFontTextView.class);
    statusView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so quick repeated taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.gov_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.gov_list = Utils.findRequiredViewAsType(source, R.id.gov_list, "field 'gov_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_top_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GovDetailActivity target = this.target;
    // target is set to null right below, so a second call to unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once they are no longer
    // bound.
    target.detail = null;
    target.icon = null;
    target.name = null;
    target.status = null;
    target.title_top_title = null;
    target.refreshLayout = null;
    target.gov_list = null;

    statusView.setOnClickListener(null);
    statusView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
