/*
 * Sets HomeActiveHolder's img and title fields to the views with those ids in the source view, and
 * fails if either is missing or of the wrong type. unbind clears them again.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class HomeActiveHolder_ViewBinding implements Unbinder {
  private HomeActiveHolder target;

  @UiThread
  public HomeActiveHolder_ViewBinding(HomeActiveHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.home_active_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.home_active_title, "field 'title'", TextSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActiveHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
  }
}
