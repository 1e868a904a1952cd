/*
 * Wires MySubscribeHolder's four view fields and its subscribeClick handler to a row layout. The
 * image and status views are each looked up once, cast into their fields and given a debouncing
 * click listener that calls subscribeClick with the tapped view. Those two views are kept here so
 * unbind can remove their listeners. unbind clears the target, the fields and both listeners, and
 * throws if called twice.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class MySubscribeHolder_ViewBinding implements Unbinder {
  private MySubscribeHolder target;

  private View subscribeImgView;

  private View subscribeStatusView;

  @UiThread
  public MySubscribeHolder_ViewBinding(final MySubscribeHolder target, View source) {
    this.target = target;

    View view;
    // The view is needed both as the field and as the click source, so it is found once with
    // findRequiredView and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.item_live_item_img, "field 'subscribe_img' and method 'subscribeClick'");
    target.subscribe_img = Utils.castView(view, R.id.item_live_item_img, "field 'subscribe_img'", CustomEXImageView.class);
    subscribeImgView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted after the first
    // click, has run, so a fast double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeClick(p0);
      }
    });
    target.subscribe_title = Utils.findRequiredViewAsType(source, R.id.item_mysubscribe_title, "field 'subscribe_title'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.item_item_mysubscribe_status, "field 'subscribe_status' and method 'subscribeClick'");
    target.subscribe_status = Utils.castView(view, R.id.item_item_mysubscribe_status, "field 'subscribe_status'", CustomFontTextView.class);
    subscribeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeClick(p0);
      }
    });
    target.subscribe_time = Utils.findRequiredViewAsType(source, R.id.item_item_mysubscribe_time, "field 'subscribe_time'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_img = null;
    target.subscribe_title = null;
    target.subscribe_status = null;
    target.subscribe_time = null;

    // Removing the listeners drops the anonymous classes, which hold the holder through the
    // captured target.
    subscribeImgView.setOnClickListener(null);
    subscribeImgView = null;
    subscribeStatusView.setOnClickListener(null);
    subscribeStatusView = null;
  }
}
