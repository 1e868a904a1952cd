/*
 * Finds the views that TvLiveHolder annotates and connects the three fixed item images to its
 * itemClick method. The constructor assigns each field and throws if a required view is missing or
 * has the wrong type. unbind reverses this: it clears those fields and listeners and may run only
 * once.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

public class TvLiveHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private TvLiveHolder target;

  /**
   * The item views are kept so that unbind can remove the click listeners installed on them.
   */
  private View img1View;
  private View img2View;
  private View img3View;

  @UiThread
  public TvLiveHolder_ViewBinding(final TvLiveHolder target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.player_main_live_video, "field 'videoView'", BasePlayerView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.living_img_video, "field 'topImg'", CustomEXImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_list_item_1, "field 'img1' and method 'itemClick'");
    target.img1 = Utils.castView(view, R.id.iv_live_list_item_1, "field 'img1'", CustomEXImageView.class);
    img1View = view;
    // The debouncing listener drops rapid repeat clicks before they reach itemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_list_item_2, "field 'img2' and method 'itemClick'");
    target.img2 = Utils.castView(view, R.id.iv_live_list_item_2, "field 'img2'", CustomEXImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_list_item_3, "field 'img3' and method 'itemClick'");
    target.img3 = Utils.castView(view, R.id.iv_live_list_item_3, "field 'img3'", CustomEXImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.tv_live_list_tag_1, "field 'name1'", CustomFontTextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.tv_live_list_tag_2, "field 'name2'", CustomFontTextView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.tv_live_list_tag_3, "field 'name3'", CustomFontTextView.class);
    target.itemContain = Utils.findRequiredViewAsType(source, R.id.ll_live_container, "field 'itemContain'", ViewGroup.class);
    target.videoContain = Utils.findRequiredViewAsType(source, R.id.player_live_home_lay, "field 'videoContain'", ViewGroup.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.iv_live_list_item_lay_2, "field 'item2'", ViewGroup.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.iv_live_list_item_lay_3, "field 'item3'", ViewGroup.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rv'", RecyclerView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null. Otherwise it clears
   * every bound field and removes the three click listeners, so the views no longer call into the
   * holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    TvLiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.topImg = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.name1 = null;
    target.name2 = null;
    target.name3 = null;
    target.itemContain = null;
    target.videoContain = null;
    target.item2 = null;
    target.item3 = null;
    target.rv = null;

    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
  }
}
