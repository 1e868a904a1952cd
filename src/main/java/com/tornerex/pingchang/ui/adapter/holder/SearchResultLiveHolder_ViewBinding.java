/*
 * Connects SearchResultLiveHolder's image, title, date and "more" view to the views of its row,
 * and nulls them again in unbind. Each lookup is required, so a missing id fails at bind time.
 * unbind clears target first, so a second call throws IllegalStateException.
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

public class SearchResultLiveHolder_ViewBinding implements Unbinder {
  private SearchResultLiveHolder target;

  @UiThread
  public SearchResultLiveHolder_ViewBinding(SearchResultLiveHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.iv_search_live_item, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_search_item_title, "field 'title'", CustomFontTextView.class);
    // Bound as a plain View, since the holder only sets its visibility and click listener.
    target.vMore = Utils.findRequiredView(source, R.id.tv_live_tag_more, "field 'vMore'");
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_search_item_time, "field 'date'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultLiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.vMore = null;
    target.date = null;
  }
}
