/*
 * Connects CommonFrgHolder's view fields to the views in a row, and disconnects them again. The
 * constructor looks up each id in the source view and casts it to the field's type. unbind nulls
 * the same fields and may run only once per binding.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class CommonFrgHolder_ViewBinding implements Unbinder {
  private CommonFrgHolder target;

  @UiThread
  public CommonFrgHolder_ViewBinding(CommonFrgHolder target, View source) {
    this.target = target;

    // Each lookup is required. An id missing from the layout, or a view of another type, throws
    // instead of leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_common_frg_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_common_frg_time, "field 'time'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_common_frg_lable, "field 'lable'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_common_frg_img, "field 'img'", CustomEXImageView.class);
    target.news_type = Utils.findRequiredViewAsType(source, R.id.item_common_frg_type, "field 'news_type'", ImageView.class);
    target.play_length = Utils.findRequiredViewAsType(source, R.id.item_common_frg_play_length, "field 'play_length'", CustomFontTextView.class);
    target.clickcount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'clickcount'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFrgHolder target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.lable = null;
    target.img = null;
    target.news_type = null;
    target.play_length = null;
    target.clickcount = null;
  }
}
