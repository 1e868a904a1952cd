/*
 * Finds each view of a CityStaHomepageHolder row by id under source and assigns it to the holder's
 * matching field. unbind sets those fields back to null. No click listener is attached here,
 * because the holder registers its own click on the whole row.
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

public class CityStaHomepageHolder_ViewBinding implements Unbinder {
  private CityStaHomepageHolder target;

  @UiThread
  public CityStaHomepageHolder_ViewBinding(CityStaHomepageHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field. The layout must therefore contain all six ids with matching view
    // types.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_time, "field 'time'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_lable, "field 'lable'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_type, "field 'type'", ImageView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_play_length, "field 'playTime'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStaHomepageHolder target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.time = null;
    target.lable = null;
    target.type = null;
    target.playTime = null;
  }
}
