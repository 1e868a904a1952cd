/*
 * Looks up the six views HomeAnchorEntranceHolder needs by id, checks each one's type and assigns
 * it to the holder's field. The order of the lookups does not matter because each field gets its
 * own view. unbind nulls all six fields so the holder stops referring to the layout.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class HomeAnchorEntranceHolder_ViewBinding implements Unbinder {
  private HomeAnchorEntranceHolder target;

  @UiThread
  public HomeAnchorEntranceHolder_ViewBinding(HomeAnchorEntranceHolder target, View source) {
    this.target = target;

    target.anchorLayout = Utils.findRequiredViewAsType(source, R.id.anchor_layout, "field 'anchorLayout'", RelativeLayout.class);
    target.radioLayout = Utils.findRequiredViewAsType(source, R.id.radio_layout, "field 'radioLayout'", RelativeLayout.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", RelativeLayout.class);
    target.titleAnchor = Utils.findRequiredViewAsType(source, R.id.title_anchor, "field 'titleAnchor'", TextView.class);
    target.titleRadio = Utils.findRequiredViewAsType(source, R.id.title_radio, "field 'titleRadio'", TextView.class);
    target.titleGoods = Utils.findRequiredViewAsType(source, R.id.title_goods, "field 'titleGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAnchorEntranceHolder target = this.target;
    // The first unbind clears target, so calling unbind again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorLayout = null;
    target.radioLayout = null;
    target.goodsLayout = null;
    target.titleAnchor = null;
    target.titleRadio = null;
    target.titleGoods = null;
  }
}
