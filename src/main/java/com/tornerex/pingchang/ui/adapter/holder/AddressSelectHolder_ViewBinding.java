/*
 * ButterKnife binding for AddressSelectHolder. The constructor looks up four views by id in the
 * source view and assigns them to the holder's fields. unbind drops the holder reference and sets
 * each of those fields back to null.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class AddressSelectHolder_ViewBinding implements Unbinder {
  private AddressSelectHolder target;

  @UiThread
  public AddressSelectHolder_ViewBinding(AddressSelectHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, and uses the quoted
    // field name in the error.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_addr_sele, "field 'ivSelect'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.item_addr_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.item_addr_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.item_addr_addr, "field 'tvAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectHolder target = this.target;
    // unbind may run only once. Target is cleared before the fields, so a repeat call fails here
    // instead of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvAddr = null;
  }
}
