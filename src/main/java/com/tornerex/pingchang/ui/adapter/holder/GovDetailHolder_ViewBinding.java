/*
 * Connects a GovDetailHolder's six view fields to views inside the row and clears them again. The
 * constructor looks each view up by id under source and casts it to the field's type. unbind sets
 * the fields back to null and can succeed only once per binding object.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class GovDetailHolder_ViewBinding implements Unbinder {
  private GovDetailHolder target;

  /**
   * Each lookup throws, naming the field, if the id is absent under source or the view has another
   * type, so a layout that lacks any of these six ids cannot be bound.
   */
  @UiThread
  public GovDetailHolder_ViewBinding(GovDetailHolder target, View source) {
    this.target = target;

    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", CustomFontTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomFontTextView.class);
    target.item_city_state_news_img = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_img, "field 'item_city_state_news_img'", CustomEXImageView.class);
    target.tv_reader = Utils.findRequiredViewAsType(source, R.id.tv_reader, "field 'tv_reader'", CustomFontTextView.class);
    target.news_tag = Utils.findRequiredViewAsType(source, R.id.news_tag, "field 'news_tag'", ImageView.class);
    target.re_pic = Utils.findRequiredViewAsType(source, R.id.re_pic, "field 're_pic'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    GovDetailHolder target = this.target;
    // target also serves as the bound flag: it is cleared before the fields, so a second unbind
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_name = null;
    target.tv_time = null;
    target.item_city_state_news_img = null;
    target.tv_reader = null;
    target.news_tag = null;
    target.re_pic = null;
  }
}
