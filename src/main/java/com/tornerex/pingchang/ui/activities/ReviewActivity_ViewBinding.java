/*
 * Connects a ReviewActivity to its views: the constructor looks up each annotated field by id
 * under a root view, defaulting to the window's decor view, and attaches a debounced click
 * listener on the programme header that calls playClick. unbind undoes both, and a second unbind
 * throws because the target reference is cleared by the first.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View itemAnchorColumnLl;

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under the root view or the view
    // has another type, so the layout and the field declarations must agree.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_title, "field 'title'", CustomFontTextView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_playTime, "field 'playTime'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_intro, "field 'intro'", CustomFontTextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_update, "field 'update'", CustomFontTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.review_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.review_ll = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'review_ll'", CustomLinearLayout.class);
    target.review_list = Utils.findRequiredViewAsType(source, R.id.review_list, "field 'review_list'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.review_divider, "field 'divider'");
    target.column_ll = Utils.findRequiredViewAsType(source, R.id.column_ll, "field 'column_ll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_anchor_column_ll, "method 'playClick'");
    itemAnchorColumnLl = view;
    // The debouncing listener filters out repeated clicks delivered in quick succession, so a
    // double tap on the header calls playClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewActivity target = this.target;
    // Clearing target just below makes this check reject any second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.img = null;
    target.title = null;
    target.playTime = null;
    target.intro = null;
    target.update = null;
    target.refreshLayout = null;
    target.review_ll = null;
    target.review_list = null;
    target.divider = null;
    target.column_ll = null;

    itemAnchorColumnLl.setOnClickListener(null);
    itemAnchorColumnLl = null;
  }
}
