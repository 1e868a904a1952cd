/*
 * Connects a CountyStatePageActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id, casts it into the activity's fields, and routes clicks on share, status and
 * back to the activity's ItemClcik through debouncing listeners. It also keeps those three clicked
 * views so unbind can detach their listeners. unbind clears the activity fields and listeners and
 * may run only once; a second call throws.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;

public class CountyStatePageActivity_ViewBinding implements Unbinder {
  private CountyStatePageActivity target;

  /**
   * These views are held separately because back has no activity field, and unbind needs all three
   * to remove their listeners.
   */
  private View shareView;

  private View statusView;

  private View backView;

  @UiThread
  public CountyStatePageActivity_ViewBinding(CountyStatePageActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountyStatePageActivity_ViewBinding(final CountyStatePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field and method
    // in that failure message.
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "field 'share' and method 'ItemClcik'");
    target.share = Utils.castView(view, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    shareView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // calls ItemClcik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.city_sta_homepager_refreshLayout, "field 'refreshLayout'", CanRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'layout'", CustomLinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_icon, "field 'icon'", CustomEXImageView.class);
    target.hot_icon = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_hot, "field 'hot_icon'", ImageView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_channelName, "field 'channelName'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.city_sta_home_page_isSubscribe, "field 'status' and method 'ItemClcik'");
    target.status = Utils.castView(view, R.id.city_sta_home_page_isSubscribe, "field 'status'", CustomFontTextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
    target.newsList = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_list, "field 'newsList'", RecyclerView.class);
    // Back binds no field, only the shared ItemClcik handler; each of the three handlers passes
    // the clicked view in as p0.
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'ItemClcik'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountyStatePageActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind fail fast instead of clearing a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share = null;
    target.refreshLayout = null;
    target.layout = null;
    target.icon = null;
    target.hot_icon = null;
    target.channelName = null;
    target.status = null;
    target.newsList = null;

    shareView.setOnClickListener(null);
    shareView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
