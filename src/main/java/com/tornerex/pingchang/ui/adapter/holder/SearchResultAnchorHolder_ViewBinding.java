/*
 * Connects SearchResultAnchorHolder's view fields to the views in its row layout and releases them
 * again. The constructor looks up each id in source and stores the result in the holder. unbind
 * nulls those same fields and clears target first, so a second unbind throws
 * IllegalStateException.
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

public class SearchResultAnchorHolder_ViewBinding implements Unbinder {
  private SearchResultAnchorHolder target;

  @UiThread
  public SearchResultAnchorHolder_ViewBinding(SearchResultAnchorHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has the wrong type, binding fails
    // at once instead of leaving a null field for setData to hit later.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_avatar, "field 'avatar'", CustomEXImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_name, "field 'name'", CustomFontTextView.class);
    target.columnName = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_column, "field 'columnName'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_intro, "field 'intro'", CustomFontTextView.class);
    // Found as a plain View, since the holder only toggles its visibility and click listener.
    target.vMore = Utils.findRequiredView(source, R.id.tv_tag_more, "field 'vMore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAnchorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.columnName = null;
    target.intro = null;
    target.vMore = null;
  }
}
