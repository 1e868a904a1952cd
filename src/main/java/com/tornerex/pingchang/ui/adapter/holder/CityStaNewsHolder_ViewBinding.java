/*
 * Assigns the four views of a CityStaNewsHolder row to the holder's fields by id and clears them
 * in unbind. No click listener is kept here, because row clicks are registered by the holder
 * itself.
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

public class CityStaNewsHolder_ViewBinding implements Unbinder {
  private CityStaNewsHolder target;

  @UiThread
  public CityStaNewsHolder_ViewBinding(CityStaNewsHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field name in the
    // message.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_title, "field 'title'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_lable, "field 'lable'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_time, "field 'time'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStaNewsHolder target = this.target;
    // Setting target to null first makes any later unbind throw instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.lable = null;
    target.time = null;
  }
}
