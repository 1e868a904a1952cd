/*
 * Binds the invitation code field of InvitationCodeActivity and sends clicks on the submit view to
 * its submitClick method. unbind clears both and may run only once.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.tornerex.pingchang.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  /**
   * Held so unbind can remove the submit click listener.
   */
  private View view2131296682;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is absent or the view is not a CustomFontEditText.
    target.invitation_code = Utils.findRequiredViewAsType(source, R.id.invitation_code_number, "field 'invitation_code'", CustomFontEditText.class);
    view = Utils.findRequiredView(source, R.id.invitation_code_submit, "method 'submitClick'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A repeated unbind fails here instead of touching the view reference, which is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitation_code = null;

    view2131296682.setOnClickListener(null);
    view2131296682 = null;
  }
}
