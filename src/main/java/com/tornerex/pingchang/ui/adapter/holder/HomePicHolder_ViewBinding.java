/*
 * Finds the picture image view of a HomePicHolder in its item view, stores it as the holder's img
 * field, and clears that field on unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class HomePicHolder_ViewBinding implements Unbinder {
  private HomePicHolder target;

  @UiThread
  public HomePicHolder_ViewBinding(HomePicHolder target, View source) {
    this.target = target;

    // Binding fails if the item layout has no such view or if it is not an ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_pic_pic, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
