/*
 * Binds the four view fields of ChatHolder to their views by id when ButterKnife.bind runs from
 * initInject, and clears them again on unbind, which may succeed only once.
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

public class ChatHolder_ViewBinding implements Unbinder {
  private ChatHolder target;

  @UiThread
  public ChatHolder_ViewBinding(ChatHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw an exception
    // that names the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_chat_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_chat_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_chat_time, "field 'time'", CustomFontTextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.item_chat_msg, "field 'msg'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind throws instead of running again.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.time = null;
    target.msg = null;
  }
}
