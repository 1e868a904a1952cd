/*
 * Binds SignInActivity's two text views, its sign-in calendar and its rule text to the views under
 * source. By default, source is the decor view of the activity's window. No listeners are set;
 * unbind nulls the four fields and throws on a second call.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.tornerex.pingchang.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.sign_in_tip_days, "field 'tvSignDays'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.sign_in_date, "field 'tvDate'", TextView.class);
    // The view at sign_in_calendar must be the calendar library's CalendarView; any other class
    // makes this lookup throw when the binding is built.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.sign_in_calendar, "field 'calendarView'", CalendarView.class);
    target.ruleDescription = Utils.findRequiredViewAsType(source, R.id.sign_in_rule_description, "field 'ruleDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignDays = null;
    target.tvDate = null;
    target.calendarView = null;
    target.ruleDescription = null;
  }
}
