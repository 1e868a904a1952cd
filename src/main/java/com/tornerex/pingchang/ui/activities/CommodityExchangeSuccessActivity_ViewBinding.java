/*
 * Binds a CommodityExchangeSuccessActivity to three views: the title text, the title bar's edit
 * view, and the view that opens the exchange records. The edit view is both a field and a click
 * target. Both click targets call the activity's click method with the tapped view. unbind clears
 * the fields and listeners and works only once.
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

public class CommodityExchangeSuccessActivity_ViewBinding implements Unbinder {
  private CommodityExchangeSuccessActivity target;

  private View viewTitleTopEdit;

  private View viewToCheckConvertRecord;

  @UiThread
  public CommodityExchangeSuccessActivity_ViewBinding(CommodityExchangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityExchangeSuccessActivity_ViewBinding(final CommodityExchangeSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'rightEdit' and method 'click'");
    // The view already found is cast rather than looked up again, so one view serves as both the
    // rightEdit field and the click source; the cast throws if it is not a CustomFontTextView.
    target.rightEdit = Utils.castView(view, R.id.title_top_edit, "field 'rightEdit'", CustomFontTextView.class);
    viewTitleTopEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // title is a field only and gets no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.to_check_convert_record, "method 'click'");
    viewToCheckConvertRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityExchangeSuccessActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightEdit = null;
    target.title = null;

    // Only the two clickable views were kept, so only they have listeners to remove.
    viewTitleTopEdit.setOnClickListener(null);
    viewTitleTopEdit = null;
    viewToCheckConvertRecord.setOnClickListener(null);
    viewToCheckConvertRecord = null;
  }
}
