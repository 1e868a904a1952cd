/*
 * Connects CityStaHomepageActivity's annotated fields to the views in its layout and sends clicks
 * on the subscribe, back and share views to ItemClcik. The constructor fills the fields and keeps
 * the three clicked views so that unbind can detach their listeners and clear every field. unbind
 * may run only once per binding.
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

public class CityStaHomepageActivity_ViewBinding implements Unbinder {
  private CityStaHomepageActivity target;

  private View statusView;
  private View backView;
  private View editView;

  @UiThread
  public CityStaHomepageActivity_ViewBinding(CityStaHomepageActivity target) {
    // Without an explicit source view, lookups run against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityStaHomepageActivity_ViewBinding(final CityStaHomepageActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.city_sta_homepager_refreshLayout, "field 'refreshLayout'", CanRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'layout'", CustomLinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_icon, "field 'icon'", CustomEXImageView.class);
    target.hot_icon= Utils.findRequiredViewAsType(source,R.id.city_sta_home_page_hot,"field 'hot_icon'", ImageView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_channelName, "field 'channelName'", CustomFontTextView.class);
    // This view is both a bound field and a click target, so it is fetched once and then cast for
    // the field.
    View view = Utils.findRequiredView(source, R.id.city_sta_home_page_isSubscribe, "field 'status' and method 'ItemClcik'");
    target.status = Utils.castView(view, R.id.city_sta_home_page_isSubscribe, "field 'status'", CustomFontTextView.class);
    statusView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive too close together, so a
    // quick double tap sends a single subscribe request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
    target.newsList = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_list, "field 'newsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'ItemClcik'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "method 'ItemClcik'");
    editView = view;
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
    CityStaHomepageActivity target = this.target;
    // A second call finds target already null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.layout = null;
    target.icon = null;
    target.hot_icon=null;
    target.channelName = null;
    target.status = null;
    target.newsList = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    statusView.setOnClickListener(null);
    statusView = null;
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
