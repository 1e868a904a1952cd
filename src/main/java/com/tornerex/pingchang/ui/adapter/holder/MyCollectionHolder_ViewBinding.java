/*
 * Connects MyCollectionHolder's annotated fields to the views of a row layout, and clears them
 * again. The constructor looks up each required id in source and casts it to the field's declared
 * type. unbind nulls the target reference and all eight fields so the holder stops referring to
 * the views.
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

public class MyCollectionHolder_ViewBinding implements Unbinder {
  private MyCollectionHolder target;

  @UiThread
  public MyCollectionHolder_ViewBinding(MyCollectionHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, using the quoted field description,
    // when an id is absent or has the wrong type. A layout missing any of these views therefore
    // fails here instead of later in setData.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'tvTitle'", CustomFontTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'tvTime'", CustomFontTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_tv_type, "field 'tvType'", CustomFontTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.item_iv_img, "field 'ivImg'", CustomEXImageView.class);
    target.news_type = Utils.findRequiredViewAsType(source, R.id.item_news_type, "field 'news_type'", ImageView.class);
    target.play_length = Utils.findRequiredViewAsType(source, R.id.item_video_play_length, "field 'play_length'", CustomFontTextView.class);
    target.item_iv_img_layout = Utils.findRequiredViewAsType(source, R.id.item_iv_img_layout, "field 'item_iv_img_layout'", RelativeLayout.class);
    target.clickcount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'clickcount'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionHolder target = this.target;
    // The first unbind clears target, so a second call is rejected here instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvType = null;
    target.ivImg = null;
    target.news_type = null;
    target.play_length = null;
    target.item_iv_img_layout = null;
    target.clickcount = null;
  }
}
