/*
 * Connects HistoriesHolder's nine view fields, including the public llTimeTitle and tvTimeTitle,
 * to views inside the row, and clears them in unbind. The constructor fills all nine fields or
 * throws. unbind nulls the target before the fields, so it can succeed only once.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class HistoriesHolder_ViewBinding implements Unbinder {
  private HistoriesHolder target;

  @UiThread
  public HistoriesHolder_ViewBinding(HistoriesHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_histories_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_histories_time, "field 'time'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_histories_type, "field 'type'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_histories_img, "field 'img'", CustomEXImageView.class);
    target.llTimeTitle = Utils.findRequiredViewAsType(source, R.id.item_histories_ll_time_title, "field 'llTimeTitle'", LinearLayout.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.item_histories_time_title, "field 'tvTimeTitle'", CustomFontTextView.class);
    target.news_type = Utils.findRequiredViewAsType(source, R.id.item_news_type, "field 'news_type'", ImageView.class);
    target.item_histories_img_layout = Utils.findRequiredViewAsType(source, R.id.item_histories_img_layout, "field 'item_histories_img_layout'", RelativeLayout.class);
    // clickcount is bound from the id newes_detail_click_count, spelled as it stands in R.
    target.clickcount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'clickcount'", CustomFontTextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoriesHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.type = null;
    target.img = null;
    target.llTimeTitle = null;
    target.tvTimeTitle = null;
    target.news_type = null;
    target.item_histories_img_layout = null;
    target.clickcount = null;
  }
}
