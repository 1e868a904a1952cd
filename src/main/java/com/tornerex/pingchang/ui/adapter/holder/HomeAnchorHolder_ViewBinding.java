/*
 * Connects HomeAnchorHolder to its item layout. Each bound view is looked up by id with a
 * required-view check and then cast. Debounced click listeners make the more view call MoreClick
 * and item_anchor_dynamics_home_page_rl call onClick. The page view has no holder field and is
 * kept only in pageRlView so unbind can detach its listener. unbind clears the holder's fields,
 * removes both listeners and throws if called twice.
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

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class HomeAnchorHolder_ViewBinding implements Unbinder {
  private HomeAnchorHolder target;

  private View moreView;

  private View pageRlView;

  @UiThread
  public HomeAnchorHolder_ViewBinding(final HomeAnchorHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_time, "field 'time'", CustomFontTextView.class);
    // more is both a field and a click target, so the view is found once, cast for the field and
    // also kept in moreView.
    View view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_more, "field 'more' and method 'MoreClick'");
    target.more = Utils.castView(view, R.id.item_anchor_dynamics_home_more, "field 'more'", CustomFontTextView.class);
    moreView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MoreClick(p0);
      }
    });
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamic_home_pic, "field 'pic_list'", RecyclerView.class);
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl'", ViewGroup.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_intro, "field 'intro'", CustomFontTextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_play, "field 'play'", ImageView.class);
    // Looked up only to attach the click listener; no field is assigned.
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_rl, "method 'onClick'");
    pageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAnchorHolder target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.time = null;
    target.more = null;
    target.pic_list = null;
    target.video_rl = null;
    target.intro = null;
    target.coverImage = null;
    target.play = null;

    // Both listeners capture target, so removing them drops the last reference these views hold to
    // the holder.
    moreView.setOnClickListener(null);
    moreView = null;
    pageRlView.setOnClickListener(null);
    pageRlView = null;
  }
}
