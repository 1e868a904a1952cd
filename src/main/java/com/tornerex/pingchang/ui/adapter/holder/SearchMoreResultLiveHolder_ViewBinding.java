/*
 * Finds the five views of a live search-result row in the source view and stores them in the
 * fields of SearchMoreResultLiveHolder. The constructor binds all five in order. unbind nulls
 * them, and a second call throws because the target reference has already been cleared. The holder
 * reads these fields in setData, so they must be bound before any item is shown.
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

public class SearchMoreResultLiveHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while the binding is active; null marks that unbind has run.
   */
  private SearchMoreResultLiveHolder target;

  /**
   * Must run on the main thread. If any of the five ids is missing from the layout, or has a
   * different view type, binding stops with an exception naming the field.
   */
  @UiThread
  public SearchMoreResultLiveHolder_ViewBinding(SearchMoreResultLiveHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_live_item_img, "field 'img'", CustomEXImageView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.item_live_list_mode, "field 'mode'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_live_item_title, "field 'title'", CustomFontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_live_label_date, "field 'date'", CustomFontTextView.class);
    target.channel = Utils.findRequiredViewAsType(source, R.id.item_live_label_channel, "field 'channel'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMoreResultLiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.mode = null;
    target.title = null;
    target.date = null;
    target.channel = null;
  }
}
