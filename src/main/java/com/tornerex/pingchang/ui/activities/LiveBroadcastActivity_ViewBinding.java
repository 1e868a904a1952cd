/*
 * Binds the three setting labels of LiveBroadcastActivity and attaches click listeners to five
 * views. The channel, ticket, bit rate and resolution items all call itemClick, which switches on
 * the view id, and the start view calls startLivingClick. Each listener is a
 * DebouncingOnClickListener, which filters rapid repeated clicks. The constructor throws if any id
 * is missing or if a label is not a CustomFontTextView. unbind reverses all of this once and
 * throws if it is called again.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class LiveBroadcastActivity_ViewBinding implements Unbinder {
  private LiveBroadcastActivity target;

  /**
   * One field per clicked view, kept only so unbind can remove its listener.
   */
  private View view2131297075;

  private View view2131297085;

  private View view2131297081;

  private View view2131297082;

  private View view2131297084;

  /**
   * Searches from the activity's decor view, so the layout must already be set.
   */
  @UiThread
  public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBroadcastActivity_ViewBinding(final LiveBroadcastActivity target, View source) {
    this.target = target;

    View view;
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_choice_channel, "field 'liveName'", CustomFontTextView.class);
    target.liveRate = Utils.findRequiredViewAsType(source, R.id.live_choice_codeCheck, "field 'liveRate'", CustomFontTextView.class);
    target.liveWH = Utils.findRequiredViewAsType(source, R.id.live_choice_resolving_power, "field 'liveWH'", CustomFontTextView.class);
    // These four items share itemClick, which tells them apart by view.getId(), so the ids bound
    // here must match its switch cases.
    view = Utils.findRequiredView(source, R.id.live_channel, "method 'itemClick'");
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_ticket, "method 'itemClick'");
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_code_check, "method 'itemClick'");
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_resolving_power, "method 'itemClick'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_start_living, "method 'startLivingClick'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLivingClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBroadcastActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveName = null;
    target.liveRate = null;
    target.liveWH = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // classes that capture target.
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
  }
}
