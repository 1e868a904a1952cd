/*
 * ButterKnife binding that assigns AddColumnHolder's isSelect from the holder's view on
 * construction and clears it again on unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.tornerex.pingchang.R;

public class AddColumnHolder_ViewBinding implements Unbinder {
  private AddColumnHolder target;

  @UiThread
  public AddColumnHolder_ViewBinding(AddColumnHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CustomCheckBox, and names the field in the
    // message.
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.item_add_column_cb, "field 'isSelect'", CustomCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddColumnHolder target = this.target;
    // Target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isSelect = null;
  }
}
