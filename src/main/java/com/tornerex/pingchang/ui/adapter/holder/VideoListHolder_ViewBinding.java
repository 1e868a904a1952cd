/*
 * Binds the six views of a VideoListHolder (title, time, label, thumbnail, type icon and play
 * length) from its item layout, and nulls them on unbind. Each lookup checks both the id and the
 * expected widget class.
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

public class VideoListHolder_ViewBinding implements Unbinder {
  private VideoListHolder target;

  @UiThread
  public VideoListHolder_ViewBinding(VideoListHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when the id is missing or the view has another class, so
    // a layout change shows up at bind time rather than as a null field later.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_hot_video_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_hot_video_time, "field 'time'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_hot_video_lable, "field 'lable'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_hot_video_img, "field 'img'", CustomEXImageView.class);
    // The type icon is looked up as a plain ImageView, unlike the thumbnail, which must be a
    // CustomEXImageView.
    target.news_type = Utils.findRequiredViewAsType(source, R.id.item_hot_video_type, "field 'news_type'", ImageView.class);
    target.play_length = Utils.findRequiredViewAsType(source, R.id.item_hot_video_play_length, "field 'play_length'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListHolder target = this.target;
    // The target is cleared before its fields, so a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.lable = null;
    target.img = null;
    target.news_type = null;
    target.play_length = null;
  }
}
