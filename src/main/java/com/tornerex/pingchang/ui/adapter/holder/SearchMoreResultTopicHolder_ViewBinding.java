/*
 * Finds the four views of a topic search-result row in the source view and stores them in the
 * fields of SearchMoreResultTopicHolder. unbind nulls those fields and marks the binding as
 * cleared, so a second unbind throws. The fields must be bound before setData runs, because it
 * writes to all four.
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

public class SearchMoreResultTopicHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind; a later call finds null and throws.
   */
  private SearchMoreResultTopicHolder target;

  /**
   * Must run on the main thread. A missing id, or a view of the wrong type, ends binding with an
   * exception naming the field.
   */
  @UiThread
  public SearchMoreResultTopicHolder_ViewBinding(SearchMoreResultTopicHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_time, "field 'time'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_type, "field 'type'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMoreResultTopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.time = null;
    target.type = null;
  }
}
