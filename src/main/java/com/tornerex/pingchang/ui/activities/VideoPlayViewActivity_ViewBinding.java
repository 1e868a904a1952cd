/*
 * Assigns the four views VideoPlayViewActivity uses (an empty-state text, a back button, a refresh
 * layout and its RecyclerView) from the given root, and clears them on unbind. Every lookup is
 * required, so binding throws if the layout lacks any of these ids or a view has another type.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class VideoPlayViewActivity_ViewBinding implements Unbinder {
  private VideoPlayViewActivity target;

  @UiThread
  public VideoPlayViewActivity_ViewBinding(VideoPlayViewActivity target) {
    // Binding from the decor view searches the whole window, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayViewActivity_ViewBinding(VideoPlayViewActivity target, View source) {
    this.target = target;

    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", CustomFontTextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_live_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayViewActivity target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.back = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
