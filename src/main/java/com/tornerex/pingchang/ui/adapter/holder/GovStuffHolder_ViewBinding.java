/*
 * Connects GovStuffHolder's ten view fields to views inside the row and clears them in unbind.
 * Some fields are shorter than their ids: img, title, img_2 and title_2 map to the
 * item_city_state_news ids, and icon maps to item_city_state_channel_icon. unbind nulls the target
 * first, so it works once per binding object.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class GovStuffHolder_ViewBinding implements Unbinder {
  private GovStuffHolder target;

  /**
   * Each lookup throws, naming the field, if its id is missing under source or the view is not of
   * the given type. The binding therefore either fills all ten fields or fails.
   */
  @UiThread
  public GovStuffHolder_ViewBinding(GovStuffHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_title, "field 'title'", CustomFontTextView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_img_2, "field 'img_2'", CustomEXImageView.class);
    target.title_2 = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_title_2, "field 'title_2'", CustomFontTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_icon, "field 'icon'", CustomEXImageView.class);
    target.item_city_state_channel_name = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_name, "field 'item_city_state_channel_name'", CustomFontTextView.class);
    // These three layouts and the status view receive click listeners in the holder's constructor,
    // so a layout missing one of them fails here with the field named rather than later on a null.
    target.li_one = Utils.findRequiredViewAsType(source, R.id.li_one, "field 'li_one'", LinearLayout.class);
    target.li_two = Utils.findRequiredViewAsType(source, R.id.li_two, "field 'li_two'", LinearLayout.class);
    target.li_all = Utils.findRequiredViewAsType(source, R.id.li_all, "field 'li_all'", LinearLayout.class);
    target.item_city_state_channel_status = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_status, "field 'item_city_state_channel_status'", CustomFontTextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    GovStuffHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.img_2 = null;
    target.title_2 = null;
    target.icon = null;
    target.item_city_state_channel_name = null;
    target.li_one = null;
    target.li_two = null;
    target.li_all = null;
    target.item_city_state_channel_status = null;
  }
}
