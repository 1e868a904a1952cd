/*
 * Connects a ServiceH5Activity to its layout: the constructor looks up the WebView, the fullscreen
 * video container and the share button by id. Clicks on the share and back buttons go to itemClick
 * through debounced listeners. unbind clears those fields and listeners and throws if it is called
 * a second time.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class ServiceH5Activity_ViewBinding implements Unbinder {
  private ServiceH5Activity target;

  /**
   * Clicked views are kept only so unbind can detach their listeners.
   */
  private View view2131297652;

  private View view2131297651;

  @UiThread
  public ServiceH5Activity_ViewBinding(ServiceH5Activity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceH5Activity_ViewBinding(final ServiceH5Activity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with the quoted description instead of leaving the field
    // null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_h5, "field 'webView'", WebView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.webView_video_full_contain, "field 'videoFullContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "field 'share' and method 'itemClick'");
    target.share = Utils.castView(view, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    view2131297652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'itemClick'");
    view2131297651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.webView = null;
    target.videoFullContainer = null;
    target.share = null;

    view2131297652.setOnClickListener(null);
    view2131297652 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
  }
}
