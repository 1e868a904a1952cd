/*
 * Finds MessageInfoActivity's time, content and image views in its layout and assigns them to the
 * activity's fields. unbind clears the fields again and throws IllegalStateException if it is
 * called twice.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class MessageInfoActivity_ViewBinding implements Unbinder {
  private MessageInfoActivity target;

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing view or one of the wrong type fails here
    // rather than at first use.
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", CustomFontTextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", CustomFontTextView.class);
    target.messageimg = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'messageimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTime = null;
    target.messageContent = null;
    target.messageimg = null;
  }
}
