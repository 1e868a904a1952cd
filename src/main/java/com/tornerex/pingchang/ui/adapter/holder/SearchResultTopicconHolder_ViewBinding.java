/*
 * Binds the single title field of a SearchResultTopicconHolder to its text view in the row layout,
 * and clears it on unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class SearchResultTopicconHolder_ViewBinding implements Unbinder {
  private SearchResultTopicconHolder target;

  @UiThread
  public SearchResultTopicconHolder_ViewBinding(SearchResultTopicconHolder target, View source) {
    this.target = target;

    // Throws, naming field 'title', if the id is absent from source or the view is not a
    // CustomFontTextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_search_result_top_content_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTopicconHolder target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
