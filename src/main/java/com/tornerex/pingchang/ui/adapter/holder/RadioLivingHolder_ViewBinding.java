/*
 * Fills a RadioLivingHolder's logo, title and on-air views from its item view and clears all three
 * on unbind; no clicks are bound for this holder.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class RadioLivingHolder_ViewBinding implements Unbinder {
  private RadioLivingHolder target;

  @UiThread
  public RadioLivingHolder_ViewBinding(RadioLivingHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // Both text fields must be CustomFontTextView instances and the logo an ImageView; a missing
    // or mistyped view makes the constructor fail before the later fields are set.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_tv_living_title, "field 'title'", CustomFontTextView.class);
    target.onAir = Utils.findRequiredViewAsType(source, R.id.item_tv_living_on_air, "field 'onAir'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioLivingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.title = null;
    target.onAir = null;
  }
}
