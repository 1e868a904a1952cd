/*
 * Finds the more link and the video list in the row layout and assigns them into
 * HomeHotVideoHolder. More clicks are routed to MoreClick through a debouncing listener.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class HomeHotVideoHolder_ViewBinding implements Unbinder {
  private HomeHotVideoHolder target;

  /**
   * Kept so that unbind can detach the click listener, which would otherwise still hold target.
   */
  private View moreView;

  @UiThread
  public HomeHotVideoHolder_ViewBinding(final HomeHotVideoHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_item_title_more, "field 'more_cv' and method 'MoreClick'");
    target.more_cv = Utils.castView(view, R.id.home_item_title_more, "field 'more_cv'", CustomFontTextView.class);
    moreView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open VideoActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MoreClick(p0);
      }
    });
    target.video_list = Utils.findRequiredViewAsType(source, R.id.item_home_hot_video_list, "field 'video_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotVideoHolder target = this.target;
    // A second unbind throws, because target is cleared before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more_cv = null;
    target.video_list = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
