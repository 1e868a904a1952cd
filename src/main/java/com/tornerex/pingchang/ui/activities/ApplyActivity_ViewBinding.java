/*
 * Binds an ApplyActivity's share text view and sends clicks on the title bar's back view to
 * itemClick. unbind clears the field and the listener, and throws if it is called twice.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  private View viewTitleTopLayoutBack;

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    // The share field holds the title bar's edit view; a missing or wrongly typed view throws
    // here.
    target.share = Utils.findRequiredViewAsType(source, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'itemClick'");
    viewTitleTopLayoutBack = view;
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
    ApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share = null;

    // Dropping the listener releases the anonymous listener's reference to the activity.
    viewTitleTopLayoutBack.setOnClickListener(null);
    viewTitleTopLayoutBack = null;
  }
}
