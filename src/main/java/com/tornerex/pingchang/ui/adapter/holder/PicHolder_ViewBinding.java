/*
 * Finds the picture view of a PicHolder in its item view and stores it as the holder's img field,
 * clearing it again on unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.pingchang.R;

public class PicHolder_ViewBinding implements Unbinder {
  private PicHolder target;

  @UiThread
  public PicHolder_ViewBinding(PicHolder target, View source) {
    this.target = target;

    // Unlike the home picture row, this field must be a CustomEXImageView; a plain ImageView at
    // this id makes binding fail.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_pic_pic, "field 'img'", CustomEXImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
