/*
 * Binds a PlatFormFragment's view fields to views looked up by id under the given root. It also
 * attaches a debounced click listener to the no-data text that forwards clicks to the fragment's
 * OnClick. The constructor performs every lookup at once. unbind reverses this by nulling the
 * fields and detaching the listener, and it can run only once per binding.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class PlatFormFragment_ViewBinding implements Unbinder {
  private PlatFormFragment target;

  /**
   * Holds the no-data view separately so that unbind can still detach its click listener after the
   * fragment's own field has been cleared.
   */
  private View no_dataView;

  @UiThread
  public PlatFormFragment_ViewBinding(final PlatFormFragment target, View source) {
    this.target = target;

    target.home_tablay = Utils.findRequiredViewAsType(source, R.id.home_tablay, "field 'home_tablay'", SlidingTabLayout.class);
    target.home_content_vp = Utils.findRequiredViewAsType(source, R.id.home_content_vp, "field 'home_content_vp'", ViewPager.class);
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.home_top_lay_tab, "field 'tabLay'", ViewGroup.class);
    // The view is found as a plain View first because it serves both a field and a click handler.
    // castView then checks that it really is a CustomFontTextView.
    View view = Utils.findRequiredView(source, R.id.home_no_data_ct, "field 'no_data' and method 'OnClick'");
    target.no_data = Utils.castView(view, R.id.home_no_data_ct, "field 'no_data'", CustomFontTextView.class);
    no_dataView = view;
    // The debouncing listener is used so that rapid repeated taps do not call OnClick several
    // times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.home_content_ll, "field 'content_ll'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'backImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatFormFragment target = this.target;
    // A second call to unbind fails fast, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_tablay = null;
    target.home_content_vp = null;
    target.tabLay = null;
    target.no_data = null;
    target.content_ll = null;
    target.backImg = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it reachable.
    no_dataView.setOnClickListener(null);
    no_dataView = null;
  }
}
