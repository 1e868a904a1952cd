/*
 * Connects LiveHomeCountDownHolder's five views (cover image, start-time line, title, date and
 * source) to the item layout by id, and sets those fields back to null on unbind.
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

public class LiveHomeCountDownHolder_ViewBinding implements Unbinder {
  private LiveHomeCountDownHolder target;

  @UiThread
  public LiveHomeCountDownHolder_ViewBinding(LiveHomeCountDownHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type, so a
    // layout missing any of these ids fails as soon as the holder binds.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_live_item_img, "field 'img'", CustomEXImageView.class);
    target.countDownTime = Utils.findRequiredViewAsType(source, R.id.item_live_time, "field 'countDownTime'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_live_item_title, "field 'title'", CustomFontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_live_label_date, "field 'date'", CustomFontTextView.class);
    target.channel = Utils.findRequiredViewAsType(source, R.id.item_live_label_channel, "field 'channel'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHomeCountDownHolder target = this.target;
    // The target is cleared first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.countDownTime = null;
    target.title = null;
    target.date = null;
    target.channel = null;
  }
}
