/*
 * Connects LookBackNewsDetailActivity's annotated fields and its click handler to views in the
 * layout. The constructor looks up each required view and assigns it to the activity. It also
 * wires the date, back and share views to topClick through debouncing listeners, and keeps those
 * three views so their listeners can be removed later. unbind clears every field and listener and
 * may run only once; a second call throws IllegalStateException.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

public class LookBackNewsDetailActivity_ViewBinding implements Unbinder {
  private LookBackNewsDetailActivity target;

  private View view2131296862;

  private View view2131297651;

  private View view2131297652;

  @UiThread
  public LookBackNewsDetailActivity_ViewBinding(LookBackNewsDetailActivity target) {
    // Without a given root, views are looked up from the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookBackNewsDetailActivity_ViewBinding(final LookBackNewsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", BasePlayerView.class);
    target.columnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'columnName'", CustomFontTextView.class);
    // The date view is both a bound field and a click target, so it is found once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.item_look_back_date, "field 'chooseDate' and method 'topClick'");
    target.chooseDate = Utils.castView(view, R.id.item_look_back_date, "field 'chooseDate'", CustomFontTextView.class);
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick(p0);
      }
    });
    target.playerBg = Utils.findRequiredView(source, R.id.item_play, "field 'playerBg'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.program_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'topClick'");
    view2131297651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "method 'topClick'");
    view2131297652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookBackNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used, which makes any later call fail at the
    // null check above.
    this.target = null;

    target.videoPlayer = null;
    target.columnName = null;
    target.chooseDate = null;
    target.playerBg = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners stops the kept views from calling topClick on an unbound activity.
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
    view2131297652.setOnClickListener(null);
    view2131297652 = null;
  }
}
