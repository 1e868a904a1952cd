/*
 * Connects LiveHomeAdvanceHolder's title switcher and count view to the item layout by id, and
 * sets them back to null on unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class LiveHomeAdvanceHolder_ViewBinding implements Unbinder {
  private LiveHomeAdvanceHolder target;

  @UiThread
  public LiveHomeAdvanceHolder_ViewBinding(LiveHomeAdvanceHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_live_ad_title, "field 'title'", TextSwitcher.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_live_ad_num, "field 'num'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHomeAdvanceHolder target = this.target;
    // The target is dropped on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.num = null;
  }
}
