/*
 * Finds the avatar image and name text of an AuthorHolder row and stores them in its fields.
 * unbind nulls them and throws on a second call.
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

public class AuthorHolder_ViewBinding implements Unbinder {
  private AuthorHolder target;

  /**
   * Each lookup throws IllegalStateException if the id is missing or its view has another class.
   */
  @UiThread
  public AuthorHolder_ViewBinding(AuthorHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_anchor_avatar, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvName'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
  }
}
