/*
 * Butter Knife binding for CommonActivity that wires the title back button to onViewClicked. The
 * constructor finds that required view under the root and sets a debouncing listener, and keeps
 * the view so unbind can detach it. unbind may run only once; a second call throws.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class CommonActivity_ViewBinding implements Unbinder {
  private CommonActivity target;

  private View viewTitleBack;

  @UiThread
  public CommonActivity_ViewBinding(CommonActivity target) {
    // The decor view is the search root, so the back button must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonActivity_ViewBinding(final CommonActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_top_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

  }
}
