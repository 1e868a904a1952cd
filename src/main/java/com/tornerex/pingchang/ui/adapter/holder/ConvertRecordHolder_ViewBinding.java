/*
 * Fills ConvertRecordHolder's four TextView fields and its divider from a row view, and clears
 * them again on unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class ConvertRecordHolder_ViewBinding implements Unbinder {
  private ConvertRecordHolder target;

  @UiThread
  public ConvertRecordHolder_ViewBinding(ConvertRecordHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not in the layout or the view has the wrong type,
    // so a field is never left null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_record_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_record_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_record_date, "field 'tvDate'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.item_record_integral, "field 'tvIntegral'", TextView.class);
    // The divider is looked up as a plain View, so a view of any type with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.item_record_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertRecordHolder target = this.target;
    // unbind works only once. Calling it again throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCount = null;
    target.tvDate = null;
    target.tvIntegral = null;
    target.divider = null;
  }
}
