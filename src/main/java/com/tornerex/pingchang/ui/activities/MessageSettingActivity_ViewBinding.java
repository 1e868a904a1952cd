/*
 * Connects MessageSettingActivity to its two text buttons, clean and read. The constructor looks
 * each view up under source, stores it in the activity's field and sends clicks on both to the
 * activity's onclick. unbind undoes this once, clearing the fields and listeners; a second call
 * throws.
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

public class MessageSettingActivity_ViewBinding implements Unbinder {
  private MessageSettingActivity target;

  /**
   * The view is kept here so that unbind can still detach its listener after the activity's field
   * has been nulled.
   */
  private View viewMessageClean;

  private View viewMessageRead;

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the message names the field and
    // method, so a renamed layout id fails as soon as the binding is built.
    view = Utils.findRequiredView(source, R.id.message_clean, "field 'messageClean' and method 'onclick'");
    target.messageClean = Utils.castView(view, R.id.message_clean, "field 'messageClean'", CustomFontTextView.class);
    viewMessageClean = view;
    // Both listeners call the same onclick with the clicked view, so onclick has to tell the
    // buttons apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_read, "field 'messageRead' and method 'onclick'");
    target.messageRead = Utils.castView(view, R.id.message_read, "field 'messageRead'", CustomFontTextView.class);
    viewMessageRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageClean = null;
    target.messageRead = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive the binding.
    viewMessageClean.setOnClickListener(null);
    viewMessageClean = null;
    viewMessageRead.setOnClickListener(null);
    viewMessageRead = null;
  }
}
