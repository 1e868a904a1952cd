/*
 * Binds Hour24TitleHolder's title text view by id, casting it to CustomFontTextView, and nulls it
 * in unbind. A missing or mistyped view makes binding fail, and the message names the field.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class Hour24TitleHolder_ViewBinding implements Unbinder {
  private Hour24TitleHolder target;

  @UiThread
  public Hour24TitleHolder_ViewBinding(Hour24TitleHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_title_24_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Hour24TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
