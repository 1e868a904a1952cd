/*
 * Binds SearchResultMoreActivity's four view fields and clears them again. Each constructor looks
 * up every view by id under a root view and assigns it to the matching field of the activity.
 * unbind sets those fields and the stored target to null, so it can run only once.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class SearchResultMoreActivity_ViewBinding implements Unbinder {
  private SearchResultMoreActivity target;

  @UiThread
  public SearchResultMoreActivity_ViewBinding(SearchResultMoreActivity target) {
    // The window's decor view is the root, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultMoreActivity_ViewBinding(SearchResultMoreActivity target, View source) {
    this.target = target;

    // A view that is missing or has the wrong type makes the lookup fail with an error naming the
    // field in this string.
    target.result_ll = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'result_ll'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.search_result_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'search_result_list'", RecyclerView.class);
    target.no_result = Utils.findRequiredViewAsType(source, R.id.search_result_no_result, "field 'no_result'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultMoreActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_ll = null;
    target.refreshLayout = null;
    target.search_result_list = null;
    target.no_result = null;
  }
}
