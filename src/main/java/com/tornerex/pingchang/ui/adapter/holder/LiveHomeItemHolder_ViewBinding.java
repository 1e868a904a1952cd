/*
 * Connects LiveHomeItemHolder's eight view fields to the item layout by id and routes taps on the
 * bottom layout to the holder's onClick. unbind sets those fields to null and removes that click
 * listener, which is why the bottom view is kept in a field of its own.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

public class LiveHomeItemHolder_ViewBinding implements Unbinder {
  private LiveHomeItemHolder target;

  private View bottomLayout;

  @UiThread
  public LiveHomeItemHolder_ViewBinding(final LiveHomeItemHolder target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", BasePlayerView.class);
    target.playerBg = Utils.findRequiredView(source, R.id.item_live_play, "field 'playerBg'");
    View view;
    // One lookup serves both as the bottom field and as the click source; castView throws if the
    // view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottom' and method 'onClick'");
    target.bottom = Utils.castView(view, R.id.bottom_layout, "field 'bottom'", LinearLayout.class);
    bottomLayout = view;
    // The debouncing listener ignores taps that follow too quickly after one it has just handled,
    // so a quick double tap does not start LivingActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.item_live_item_img, "field 'img'", CustomEXImageView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.item_live_list_mode, "field 'mode'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_live_item_title, "field 'title'", CustomFontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_live_label_date, "field 'date'", CustomFontTextView.class);
    target.channel = Utils.findRequiredViewAsType(source, R.id.item_live_label_channel, "field 'channel'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHomeItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.playerBg = null;
    target.bottom = null;
    target.img = null;
    target.mode = null;
    target.title = null;
    target.date = null;
    target.channel = null;

    // Clearing the listener means the bottom view no longer refers back to the holder through the
    // anonymous listener once unbound.
    bottomLayout.setOnClickListener(null);
    bottomLayout = null;
  }
}
