/*
 * Binds five views of GreatestFragment's layout to its fields: a refresh layout, the list shown as
 * the refresh content, and an advertisement layer with its image and close button. unbind sets all
 * five fields back to null. It can be called only once, and a second call throws.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.pingchang.R;

public class GreatestFragment_ViewBinding implements Unbinder {
  private GreatestFragment target;

  @UiThread
  public GreatestFragment_ViewBinding(GreatestFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    // The list is looked up by the refresh layout's content view id, so the layout must give the
    // RecyclerView that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.adLayerLayout = Utils.findRequiredViewAsType(source, R.id.ad_layer_layout, "field 'adLayerLayout'", RelativeLayout.class);
    target.adLayer = Utils.findRequiredViewAsType(source, R.id.ad_layer, "field 'adLayer'", ImageView.class);
    target.adClose = Utils.findRequiredViewAsType(source, R.id.close_ad, "field 'adClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreatestFragment target = this.target;
    // This check together with clearing target makes unbind single-use; a repeated call throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.adLayerLayout = null;
    target.adLayer = null;
    target.adClose = null;
  }
}
