/*
 * Binds the title field of a SearchResultTopictiHolder to its text view in the row layout, and
 * unbind drops that reference once the row is no longer used.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class SearchResultTopictiHolder_ViewBinding implements Unbinder {
  private SearchResultTopictiHolder target;

  @UiThread
  public SearchResultTopictiHolder_ViewBinding(SearchResultTopictiHolder target, View source) {
    this.target = target;

    // Fails with an exception naming field 'title' if the id is missing or the view has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_search_result_topic_title_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTopictiHolder target = this.target;
    // Stops bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
