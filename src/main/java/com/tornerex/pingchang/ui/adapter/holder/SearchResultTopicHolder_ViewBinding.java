/*
 * Binds the six view fields of a SearchResultTopicHolder to views looked up in a row layout, and
 * later clears them again. The constructor fills every field at once, and unbind may run only once
 * after that, when the row's views are no longer needed.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class SearchResultTopicHolder_ViewBinding implements Unbinder {
  /**
   * Set only until unbind runs; null afterwards marks the bindings as already cleared.
   */
  private SearchResultTopicHolder target;

  @UiThread
  public SearchResultTopicHolder_ViewBinding(SearchResultTopicHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is of
    // another type, so the layout must hold all these ids.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_title, "field 'title'", CustomFontTextView.class);
    // vMore stays a plain View, so this lookup makes no type check.
    target.vMore = Utils.findRequiredView(source, R.id.rl_more, "field 'vMore'");
    target.time = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_time, "field 'time'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_lable, "field 'type'", CustomFontTextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_views, "field 'views'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call throws instead of running
    // twice.
    this.target = null;

    target.img = null;
    target.title = null;
    target.vMore = null;
    target.time = null;
    target.type = null;
    target.views = null;
  }
}
