/*
 * Binds a HomeTimelyNewsHolder: the title text goes into the holder's news_title field, and taps
 * on the surrounding item layout go to the holder's itemClick. unbind clears the title field and
 * detaches the listener.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class HomeTimelyNewsHolder_ViewBinding implements Unbinder {
  private HomeTimelyNewsHolder target;

  private View viewItemLiveMarkLayout;

  @UiThread
  public HomeTimelyNewsHolder_ViewBinding(final HomeTimelyNewsHolder target, View source) {
    this.target = target;

    View view;
    target.news_title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'news_title'", CustomFontTextView.class);
    // This layout is bound for its click only and has no holder field, so this binding keeps the
    // only reference needed to detach the listener later; a missing view still makes binding fail.
    view = Utils.findRequiredView(source, R.id.item_live_mark_layout, "method 'itemClick'");
    viewItemLiveMarkLayout = view;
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
    HomeTimelyNewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_title = null;

    viewItemLiveMarkLayout.setOnClickListener(null);
    viewItemLiveMarkLayout = null;
  }
}
