/*
 * Binds the title text view and cover image of a WPBuildingHolder from its item layout by resource
 * id. It nulls them on unbind, which may run only once.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class WPBuildingHolder_ViewBinding implements Unbinder {
  private WPBuildingHolder target;

  @UiThread
  public WPBuildingHolder_ViewBinding(WPBuildingHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_special, "field 'title'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_item_special, "field 'img'", CustomEXImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WPBuildingHolder target = this.target;
    // A repeated unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
  }
}
