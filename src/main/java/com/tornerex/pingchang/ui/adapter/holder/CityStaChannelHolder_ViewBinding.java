/*
 * Binds the views of a CityStaChannelHolder row onto the holder's fields and routes clicks on the
 * status view to the holder's subscribeClick. The constructor finds each view by id under source
 * and stores it on target. unbind then clears those fields and removes the click listener, and it
 * may run only once per binding.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class CityStaChannelHolder_ViewBinding implements Unbinder {
  private CityStaChannelHolder target;

  /**
   * Keeps the status view so that unbind can still remove its click listener after the holder's
   * fields have been cleared.
   */
  private View view2131296775;

  @UiThread
  public CityStaChannelHolder_ViewBinding(final CityStaChannelHolder target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_icon, "field 'icon'", CustomEXImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_name, "field 'name'", CustomFontTextView.class);
    // One lookup serves as both the status field and the click source. If the id is missing,
    // findRequiredView throws with the quoted description in its message.
    view = Utils.findRequiredView(source, R.id.item_city_state_channel_status, "field 'status' and method 'subscribeClick'");
    target.status = Utils.castView(view, R.id.item_city_state_channel_status, "field 'status'", CustomFontTextView.class);
    view2131296775 = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap reaches
    // subscribeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeClick(p0);
      }
    });
    target.hot_icon = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_hot, "field 'hot_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStaChannelHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.status = null;
    target.hot_icon = null;

    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}
