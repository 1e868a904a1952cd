/*
 * Finds the keyword text view in the source view and stores it in SearchHotHolder.hotWords. unbind
 * nulls that field and marks the binding as cleared.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class SearchHotHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind, after which another unbind throws.
   */
  private SearchHotHolder target;

  @UiThread
  public SearchHotHolder_ViewBinding(SearchHotHolder target, View source) {
    this.target = target;

    target.hotWords = Utils.findRequiredViewAsType(source, R.id.search_item_order_name, "field 'hotWords'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotWords = null;
  }
}
