/*
 * Wires the user agreement and privacy policy rows of MyRuleAndPolicyActivity to its OnClick
 * method without storing either view in the activity. Each view found is held here only so that
 * unbind can remove its listener later. unbind must run only once, as a second call throws.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class MyRuleAndPolicyActivity_ViewBinding implements Unbinder {
  private MyRuleAndPolicyActivity target;

  private View viewMineUserAgreement;

  private View viewMinePrivacyPolicy;

  @UiThread
  public MyRuleAndPolicyActivity_ViewBinding(MyRuleAndPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRuleAndPolicyActivity_ViewBinding(final MyRuleAndPolicyActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, since no field takes this view; a missing id still
    // throws with that text.
    view = Utils.findRequiredView(source, R.id.mine_user_agreement, "method 'OnClick'");
    viewMineUserAgreement = view;
    // The debouncing listener drops a repeated click that arrives before the next frame, so a fast
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_privacy_policy, "method 'OnClick'");
    viewMinePrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRuleAndPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No activity fields are cleared because none were bound; only the listeners and the held
    // views are released.
    viewMineUserAgreement.setOnClickListener(null);
    viewMineUserAgreement = null;
    viewMinePrivacyPolicy.setOnClickListener(null);
    viewMinePrivacyPolicy = null;
  }
}
