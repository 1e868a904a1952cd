/*
 * Binds ImgHolder's iv_prize ImageView by id and nulls it in unbind. The view is required, so a
 * missing id makes binding fail with a message naming the field. Calling unbind twice throws
 * IllegalStateException.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class ImgHolder_ViewBinding implements Unbinder {
  private ImgHolder target;

  @UiThread
  public ImgHolder_ViewBinding(ImgHolder target, View source) {
    this.target = target;

    target.iv_prize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'iv_prize'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_prize = null;
  }
}
