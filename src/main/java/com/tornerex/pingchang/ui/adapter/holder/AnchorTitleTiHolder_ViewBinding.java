/*
 * Binds the three views of an anchor title row into an AnchorTitleTiHolder and clears them again:
 * the constructor looks up each view by id under source and stores it in the holder's fields, and
 * unbind nulls those same fields once.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class AnchorTitleTiHolder_ViewBinding implements Unbinder {
  private AnchorTitleTiHolder target;

  @UiThread
  public AnchorTitleTiHolder_ViewBinding(AnchorTitleTiHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_title_name, "field 'name'", CustomFontTextView.class);
    target.anchor_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_title_ll, "field 'anchor_ll'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.item_anchor_title_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorTitleTiHolder target = this.target;
    // A second unbind call fails fast instead of nulling fields of a holder this binding no longer
    // owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.anchor_ll = null;
    target.divider = null;
  }
}
