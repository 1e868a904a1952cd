/*
 * Connects LoginActivity's fields and click handlers to the views of a layout. The constructor
 * looks up each required id, casts the view into the matching activity field and attaches
 * listeners that forward taps to thirdLoginClick or loginClick. Every view given a listener is
 * also kept in a field here so that unbind can later detach it, clear the activity's fields and
 * drop the target. A required id missing from the layout makes the lookup throw.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Views holding listeners are kept so unbind can remove them. The back view has no field in the
   * activity and is kept only here.
   */
  private View view2131297150;

  private View view2131297151;

  private View view2131297152;

  private View view2131297143;

  private View view2131297144;

  private View view2131297147;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the layout must already be set, as initInject does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_thir_qq, "field 'qq' and method 'thirdLoginClick'");
    target.qq = Utils.castView(view, R.id.login_thir_qq, "field 'qq'", ImageView.class);
    view2131297150 = view;
    // Taps arriving before the previous one has been handled are dropped, so a quick double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_thir_wb, "field 'wb' and method 'thirdLoginClick'");
    target.wb = Utils.castView(view, R.id.login_thir_wb, "field 'wb'", ImageView.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_thir_wx, "field 'wx' and method 'thirdLoginClick'");
    target.wx = Utils.castView(view, R.id.login_thir_wx, "field 'wx'", ImageView.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdLoginClick(p0);
      }
    });
    // These views have no click handler, so they are only looked up and cast.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'", CustomFontEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'etCode'", CustomFontEditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_code, "field 'btnCode' and method 'loginClick'");
    target.btnCode = Utils.castView(view, R.id.login_btn_code, "field 'btnCode'", CustomFontTextView.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = Utils.castView(view, R.id.login_btn_login, "field 'btnLogin'", CustomFontTextView.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    target.agreeCheck = Utils.findRequiredViewAsType(source, R.id.agree_check, "field 'agreeCheck'", CheckBox.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CustomFontTextView.class);
    // Bound only for its click, with no field to fill.
    view = Utils.findRequiredView(source, R.id.login_img_back, "method 'loginClick'");
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing fields and listeners means the activity no longer holds the views, and the views no
    // longer hold the activity.
    target.qq = null;
    target.wb = null;
    target.wx = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnLogin = null;
    target.agreeCheck = null;
    target.content = null;

    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
  }
}
