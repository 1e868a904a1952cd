/*
 * Binds a TvPageFragment's icon tab strip and its view pager from the root view and nulls both on
 * unbind.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayoutWithIcon;
import com.tornerex.pingchang.R;

public class TvPageFragment_ViewBinding implements Unbinder {
  private TvPageFragment target;

  @UiThread
  public TvPageFragment_ViewBinding(TvPageFragment target, View source) {
    this.target = target;

    // The tab strip must be a SlidingTabLayoutWithIcon; the same tab_layout id holds a TabLayout
    // in TvFragment's binding, so each layout must supply the matching view class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayoutWithIcon.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tv_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
