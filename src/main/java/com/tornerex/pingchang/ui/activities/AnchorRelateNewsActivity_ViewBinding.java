/*
 * Connects AnchorRelateNewsActivity's view fields to the views in its layout and clears them
 * again. The constructor looks up each id under the source view and assigns the matching field.
 * unbind nulls every field, and it may run only once per binding.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.tornerex.pingchang.R;

public class AnchorRelateNewsActivity_ViewBinding implements Unbinder {
  private AnchorRelateNewsActivity target;

  @UiThread
  public AnchorRelateNewsActivity_ViewBinding(AnchorRelateNewsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorRelateNewsActivity_ViewBinding(AnchorRelateNewsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.newsList = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'newsList'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.comment_footer, "field 'footer'", CanRecyclerViewHeaderFooter.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.comment_foot_pb, "field 'pb'", ProgressBar.class);
    target.allLoaded = Utils.findRequiredView(source, R.id.comment_foot_loadmore, "field 'allLoaded'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorRelateNewsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.newsList = null;
    target.footer = null;
    target.pb = null;
    target.allLoaded = null;
  }
}
