/*
 * Binds CityH5Activity's web view and edit text view by id, and routes clicks on the back layout
 * to its itemClick method. The clicked view is kept in a field so unbind can remove its listener.
 * After unbind the target's fields are null, and a second call throws.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class CityH5Activity_ViewBinding implements Unbinder {
  private CityH5Activity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View view2131297651;

  @UiThread
  public CityH5Activity_ViewBinding(CityH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityH5Activity_ViewBinding(final CityH5Activity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_h5, "field 'webView'", WebView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.title_top_layout_edit, "field 'edit'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'itemClick'");
    view2131297651 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches itemClick once.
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
    CityH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.edit = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
  }
}
