/*
 * Binds TYFOH5Activity's web view and title edit view by id and routes taps on the back view to
 * the activity's itemClick. It keeps that view so unbind can detach the listener, and calling
 * unbind a second time throws.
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

public class TYFOH5Activity_ViewBinding implements Unbinder {
  private TYFOH5Activity target;

  private View view2131297651;

  @UiThread
  public TYFOH5Activity_ViewBinding(TYFOH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYFOH5Activity_ViewBinding(final TYFOH5Activity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_h5, "field 'webView'", WebView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.title_top_layout_edit, "field 'edit'", CustomFontTextView.class);
    // The back view is looked up only for its listener; no activity field keeps it.
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'itemClick'");
    view2131297651 = view;
    // The debouncing listener filters rapid repeat taps before itemClick runs.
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
    TYFOH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.edit = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
  }
}
