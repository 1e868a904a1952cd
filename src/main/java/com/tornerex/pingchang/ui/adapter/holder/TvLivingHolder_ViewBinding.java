/*
 * Binds the time, title and on-air text views of a TvLivingHolder from its item layout by resource
 * id, and nulls them again on unbind. The constructor fills the holder's fields right away. unbind
 * may succeed only once, because it drops its own reference to the holder first.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class TvLivingHolder_ViewBinding implements Unbinder {
  private TvLivingHolder target;

  @UiThread
  public TvLivingHolder_ViewBinding(TvLivingHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the source view or the
    // view is not a CustomFontTextView; the quoted field name appears in that error message.
    target.time = Utils.findRequiredViewAsType(source, R.id.item_tv_living_time, "field 'time'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_tv_living_title, "field 'title'", CustomFontTextView.class);
    target.onAir = Utils.findRequiredViewAsType(source, R.id.item_tv_living_on_air, "field 'onAir'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvLivingHolder target = this.target;
    // A second unbind call finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.onAir = null;
  }
}
