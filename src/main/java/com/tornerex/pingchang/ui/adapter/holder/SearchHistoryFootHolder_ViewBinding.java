/*
 * Binds a SearchHistoryFootHolder by first letting the parent binding bind search_history and then
 * binding claean. unbind clears claean first and then hands over to the parent's unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class SearchHistoryFootHolder_ViewBinding extends SearchHistoryHolder_ViewBinding {
  /**
   * The binding's own typed reference to the holder, separate from the parent's. Because of its
   * null check, a second unbind throws here before the parent is reached.
   */
  private SearchHistoryFootHolder target;

  @UiThread
  public SearchHistoryFootHolder_ViewBinding(SearchHistoryFootHolder target, View source) {
    super(target, source);

    this.target = target;

    target.claean = Utils.findRequiredViewAsType(source, R.id.item_search_history_clean, "field 'claean'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.claean = null;

    super.unbind();
  }
}
