/*
 * Connects SearchResultArticletiHolder's single title field to its view and releases it on unbind.
 * The lookup is required and type-checked, and unbind throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class SearchResultArticletiHolder_ViewBinding implements Unbinder {
  private SearchResultArticletiHolder target;

  @UiThread
  public SearchResultArticletiHolder_ViewBinding(SearchResultArticletiHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_title_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultArticletiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
