/*
 * Connects MyMessageCenterActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the title edit view through a DebouncingOnClickListener to target.click. The
 * clicked view is kept in a field so unbind can remove its listener. Lookups are "required", so
 * ButterKnife fails with an error naming the field if an id is missing from the layout. unbind
 * nulls every bound field and throws if it is called a second time.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class MyMessageCenterActivity_ViewBinding implements Unbinder {
  private MyMessageCenterActivity target;

  private View view2131297648;

  @UiThread
  public MyMessageCenterActivity_ViewBinding(MyMessageCenterActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageCenterActivity_ViewBinding(final MyMessageCenterActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_list_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'messageListView'", RecyclerView.class);
    // This one view serves both the edit field and the click method, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'edit' and method 'click'");
    target.edit = Utils.castView(view, R.id.title_top_edit, "field 'edit'", CustomFontTextView.class);
    view2131297648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    target.messageNull = Utils.findRequiredViewAsType(source, R.id.message_null, "field 'messageNull'", LinearLayout.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.message_not_network, "field 'noNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageCenterActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.messageListView = null;
    target.edit = null;
    target.messageLayout = null;
    target.messageNull = null;
    target.noNetwork = null;

    view2131297648.setOnClickListener(null);
    view2131297648 = null;
  }
}
