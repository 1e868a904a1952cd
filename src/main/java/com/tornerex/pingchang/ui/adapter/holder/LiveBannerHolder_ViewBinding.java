/*
 * Binds LiveBannerHolder's banner image, as CustomEXImageView, and its play icon, as ImageView, by
 * id. unbind nulls both fields. Either view missing or of the wrong type makes binding fail with a
 * message naming the field. Calling unbind a second time throws IllegalStateException.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.pingchang.R;

public class LiveBannerHolder_ViewBinding implements Unbinder {
  private LiveBannerHolder target;

  @UiThread
  public LiveBannerHolder_ViewBinding(LiveBannerHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.fragment_tv_img, "field 'img'", CustomEXImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.fragment_tv_img_play, "field 'play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.play = null;
  }
}
