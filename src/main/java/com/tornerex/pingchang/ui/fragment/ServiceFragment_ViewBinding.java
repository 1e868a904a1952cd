/*
 * Connects each annotated view field of a ServiceFragment to its view in the inflated layout, and
 * clears the fields again on unbind. The constructor looks up every id in the source view and
 * assigns the result to the matching field. unbind nulls the same eleven fields and can succeed
 * only once.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted text names the field in that error.
    target.weahterTemperature = Utils.findRequiredViewAsType(source, R.id.weather_num, "field 'weahterTemperature'", CustomFontTextView.class);
    target.weather = Utils.findRequiredViewAsType(source, R.id.weather, "field 'weather'", CustomFontTextView.class);
    target.windDirection = Utils.findRequiredViewAsType(source, R.id.wind_direction, "field 'windDirection'", CustomFontTextView.class);
    target.windPower = Utils.findRequiredViewAsType(source, R.id.wind_power, "field 'windPower'", CustomFontTextView.class);
    target.humidityTip = Utils.findRequiredViewAsType(source, R.id.humidity_tip, "field 'humidityTip'", CustomFontTextView.class);
    target.humidity = Utils.findRequiredViewAsType(source, R.id.humidity, "field 'humidity'", CustomFontTextView.class);
    target.localAddress = Utils.findRequiredViewAsType(source, R.id.local_address, "field 'localAddress'", CustomFontTextView.class);
    target.recentlyLayout = Utils.findRequiredViewAsType(source, R.id.recently_used_layout, "field 'recentlyLayout'", LinearLayout.class);
    target.recentlyList = Utils.findRequiredViewAsType(source, R.id.recently_used_list, "field 'recentlyList'", RecyclerView.class);
    target.serviceTab = Utils.findRequiredViewAsType(source, R.id.service_tablay, "field 'serviceTab'", SlidingTabLayout.class);
    target.serviceContentVp = Utils.findRequiredViewAsType(source, R.id.service_content_vp, "field 'serviceContentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references lets the views be released after unbinding.
    target.weahterTemperature = null;
    target.weather = null;
    target.windDirection = null;
    target.windPower = null;
    target.humidityTip = null;
    target.humidity = null;
    target.localAddress = null;
    target.recentlyLayout = null;
    target.recentlyList = null;
    target.serviceTab = null;
    target.serviceContentVp = null;
  }
}
