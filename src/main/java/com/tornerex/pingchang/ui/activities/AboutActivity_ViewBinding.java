/*
 * Connects an AboutActivity to its layout. The constructor looks up the version text view and two
 * link views under a source view, and sends clicks on both links to the activity's OnClick. unbind
 * undoes all of this and may run only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewUserAgreement;

  private View viewUserPrivacy;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no source given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A missing about_current_version, or one that is not a CustomFontTextView, makes this throw
    // with the field named in the message.
    target.current_version = Utils.findRequiredViewAsType(source, R.id.about_current_version, "field 'current_version'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'OnClick'");
    viewUserAgreement = view;
    // Both links call the same OnClick with the tapped view, so the activity must tell them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy, "method 'OnClick'");
    viewUserPrivacy = view;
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
    AboutActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.current_version = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewUserPrivacy.setOnClickListener(null);
    viewUserPrivacy = null;
  }
}
