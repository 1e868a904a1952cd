/*
 * Wires a DepartHolder to its item view: it stores the arrow icon, the name text and the top row
 * layout on the holder, and sends taps on that top row to the holder's itemClick. unbind reverses
 * both steps, clearing the fields and the click listener.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class DepartHolder_ViewBinding implements Unbinder {
  private DepartHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewReTop;

  @UiThread
  public DepartHolder_ViewBinding(final DepartHolder target, View source) {
    this.target = target;

    View view;
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // One lookup serves both the field and the listener; castView then fails if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.re_top, "field 're_top' and method 'itemClick'");
    target.re_top = Utils.castView(view, R.id.re_top, "field 're_top'", RelativeLayout.class);
    viewReTop = view;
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
    DepartHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_arrow = null;
    target.tv_name = null;
    target.re_top = null;

    viewReTop.setOnClickListener(null);
    viewReTop = null;
  }
}
