/*
 * Binds a HomeSpecialHolder to its item view by finding the title, the "more" text view and the
 * video list by id and storing them in the holder's fields. It also routes taps on the "more" view
 * to the holder's MoreClick through a debouncing listener. unbind clears those fields, removes the
 * listener and can run only once.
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

public class HomeSpecialHolder_ViewBinding implements Unbinder {
  private HomeSpecialHolder target;

  /**
   * The "more" view is kept here so that unbind can remove its click listener after the holder's
   * own reference has been nulled.
   */
  private View moreView;

  @UiThread
  public HomeSpecialHolder_ViewBinding(final HomeSpecialHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.home_item_title_title, "field 'title'", CustomFontTextView.class);
    // The view is found once as a plain View and then cast, so the same instance serves as the
    // typed field and as the target of the listener.
    view = Utils.findRequiredView(source, R.id.home_item_title_more, "field 'more_cv' and method 'MoreClick'");
    target.more_cv = Utils.castView(view, R.id.home_item_title_more, "field 'more_cv'", CustomFontTextView.class);
    moreView = view;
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
    HomeSpecialHolder target = this.target;
    // A second unbind throws, because the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more_cv = null;
    target.video_list = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
