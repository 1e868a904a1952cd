/*
 * Connects RebllionFragment to its inflated layout. The constructor finds each required view by
 * id, assigns it to the fragment's matching field, and wires the two submission buttons to
 * rebllionClick through debouncing click listeners. unbind clears those fields and detaches both
 * listeners; it works once, and a second call throws.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;

public class RebllionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private RebllionFragment target;

  /**
   * Text-submission button, kept so unbind can remove its click listener.
   */
  private View view2131297416;

  /**
   * Picture-submission button, kept for the same reason.
   */
  private View view2131297417;

  @UiThread
  public RebllionFragment_ViewBinding(final RebllionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the layout lacks the id or the view has a
    // different type.
    target.homeLog = Utils.findRequiredViewAsType(source, R.id.title_top_logo, "field 'homeLog'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rebllion_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.rebllion_list = Utils.findRequiredViewAsType(source, R.id.rebllion_list, "field 'rebllion_list'", RecyclerView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
    target.title_lay = Utils.findRequiredViewAsType(source, R.id.rebllion_top_lay, "field 'title_lay'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'backImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rebllion_content_cv, "method 'rebllionClick'");
    view2131297416 = view;
    // Debouncing keeps quick repeated taps from calling rebllionClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebllion_content_iv, "method 'rebllionClick'");
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RebllionFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLog = null;
    target.refreshLayout = null;
    target.detail = null;
    target.rebllion_list = null;
    target.videoContainer = null;
    target.title_lay = null;
    target.backImg = null;

    // Listeners are removed so the views no longer hold the fragment.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
  }
}
