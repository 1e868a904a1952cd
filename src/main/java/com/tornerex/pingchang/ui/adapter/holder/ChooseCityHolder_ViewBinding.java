/*
 * Looks up the city-name text view in a ChooseCityHolder's item view and stores it on the holder,
 * then clears that field on unbind; the holder may use cityName only between construction and
 * unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class ChooseCityHolder_ViewBinding implements Unbinder {
  private ChooseCityHolder target;

  @UiThread
  public ChooseCityHolder_ViewBinding(ChooseCityHolder target, View source) {
    this.target = target;

    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityHolder target = this.target;
    // Unbinding twice throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
  }
}
