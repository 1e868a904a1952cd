/*
 * Connects a TvFragment to its root view: the tab strip, the pager, the video container, the cover
 * image and the play button become fields of the fragment, and taps on the play button go to the
 * fragment's click method. unbind nulls all five fields and removes that one listener.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.pingchang.R;

public class TvFragment_ViewBinding implements Unbinder {
  private TvFragment target;

  /**
   * The only view with a listener, kept so unbind can detach it.
   */
  private View viewFragmentTvImgPlay;

  @UiThread
  public TvFragment_ViewBinding(final TvFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.fragment_tv_img, "field 'img'", CustomEXImageView.class);
    // The play button is looked up once for both its field and its listener; castView fails if it
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.fragment_tv_img_play, "field 'play' and method 'click'");
    target.play = Utils.castView(view, R.id.fragment_tv_img_play, "field 'play'", ImageView.class);
    viewFragmentTvImgPlay = view;
    // The debouncing listener ignores a second tap that arrives before the first has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.videoContainer = null;
    target.img = null;
    target.play = null;

    viewFragmentTvImgPlay.setOnClickListener(null);
    viewFragmentTvImgPlay = null;
  }
}
