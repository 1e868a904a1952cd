/*
 * Attaches NewAdvertisementHolder's six view fields and its itemClick handler to an advert row,
 * and detaches them in unbind. Every field id is required, so a layout lacking one fails with an
 * IllegalStateException while this object is built. No field is bound to advert_layout; only its
 * view is kept here, with a debouncing listener that forwards to itemClick, so that unbind can
 * remove the listener.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class NewAdvertisementHolder_ViewBinding implements Unbinder {
  private NewAdvertisementHolder target;

  private View advertLayoutView;

  @UiThread
  public NewAdvertisementHolder_ViewBinding(final NewAdvertisementHolder target, View source) {
    this.target = target;

    target.advertTitle = Utils.findRequiredViewAsType(source, R.id.item_advert_title, "field 'advertTitle'", CustomFontTextView.class);
    target.advertImg = Utils.findRequiredViewAsType(source, R.id.item_advert_img, "field 'advertImg'", ImageView.class);
    target.advertBigImg = Utils.findRequiredViewAsType(source, R.id.item_advert_big_img, "field 'advertBigImg'", ImageView.class);
    target.itemAdvertTip = Utils.findRequiredViewAsType(source, R.id.item_advert_tip, "field 'itemAdvertTip'", CustomFontTextView.class);
    target.itemAdvertResource = Utils.findRequiredViewAsType(source, R.id.item_advert_resource, "field 'itemAdvertResource'", CustomFontTextView.class);
    // bottomLine is declared as a plain View, so findRequiredView needs no cast.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    View view;
    // The description names only the method, since no field is bound to advert_layout.
    view = Utils.findRequiredView(source, R.id.advert_layout, "method 'itemClick'");
    advertLayoutView = view;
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
    // target is copied and then cleared, so a second unbind hits the null check and throws instead
    // of nulling the fields again.
    NewAdvertisementHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertTitle = null;
    target.advertImg = null;
    target.advertBigImg = null;
    target.itemAdvertTip = null;
    target.itemAdvertResource = null;
    target.bottomLine = null;

    // Removing the listener drops the anonymous class, which holds the holder through the captured
    // target.
    advertLayoutView.setOnClickListener(null);
    advertLayoutView = null;
  }
}
