/*
 * Binds EarnIntegralActivity's points text, rule list and back button to its fields with
 * ButterKnife, searching the window's decor view when only the activity is given. unbind nulls
 * these fields and throws IllegalStateException if called again.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class EarnIntegralActivity_ViewBinding implements Unbinder {
  private EarnIntegralActivity target;

  @UiThread
  public EarnIntegralActivity_ViewBinding(EarnIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnIntegralActivity_ViewBinding(EarnIntegralActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with the quoted field name in the
    // message.
    target.userIntegral = Utils.findRequiredViewAsType(source, R.id.user_integral, "field 'userIntegral'", CustomFontTextView.class);
    target.ruleRecycler = Utils.findRequiredViewAsType(source, R.id.rule_content_view, "field 'ruleRecycler'", RecyclerView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'backImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which is what makes a second unbind throw.
    this.target = null;

    target.userIntegral = null;
    target.ruleRecycler = null;
    target.backImg = null;
  }
}
