/*
 * Binds the views of the integral store screen to fields of IntegralStoreActivity with ButterKnife
 * helpers, and routes clicks on two views to its btnClick method. The two-argument constructor
 * looks up each view inside the given root and throws at once if a required id is missing or has
 * the wrong type. unbind later clears the fields and detaches both listeners, and it may be called
 * only once per binding.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class IntegralStoreActivity_ViewBinding implements Unbinder {
  private IntegralStoreActivity target;

  /**
   * Kept so unbind can detach the listener from the record view; tvRecord points to the same view.
   */
  private View view2131297648;

  private View view2131297577;

  /**
   * Uses the activity's window decor view as the root for the id search, so it must run after the
   * content view is set.
   */
  @UiThread
  public IntegralStoreActivity_ViewBinding(IntegralStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralStoreActivity_ViewBinding(final IntegralStoreActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.store_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.store_user_name, "field 'tvUserName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.store_user_integral, "field 'tvIntegral'", TextView.class);
    // One lookup serves both the tvRecord field and the btnClick listener; the description names
    // both for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'tvRecord' and method 'btnClick'");
    target.tvRecord = Utils.castView(view, R.id.title_top_edit, "field 'tvRecord'", TextView.class);
    view2131297648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_to_earn_points, "method 'btnClick'");
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralStoreActivity target = this.target;
    // A second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvIntegral = null;
    target.tvRecord = null;

    view2131297648.setOnClickListener(null);
    view2131297648 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
  }
}
