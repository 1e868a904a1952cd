/*
 * Fills VideoActivity's refresh layout and video list from the views under source, by default the
 * decor view of the window. unbind clears both fields again and may run only once.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.pingchang.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing or the view found there is
    // of another class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refreshLayout, "field 'refreshLayout'", CanRefreshLayout.class);
    target.video_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'video_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first marks the binding spent, so a repeated unbind throws above.
    this.target = null;

    target.refreshLayout = null;
    target.video_list = null;
  }
}
