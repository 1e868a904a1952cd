/*
 * Links TopicDetailTopHolder's img and title fields to the image and text views found under a
 * row's root view, and each lookup checks both the id and the expected class. unbind releases both
 * references and leaves the binding unusable afterwards.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class TopicDetailTopHolder_ViewBinding implements Unbinder {
  private TopicDetailTopHolder target;

  @UiThread
  public TopicDetailTopHolder_ViewBinding(TopicDetailTopHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_top_detail_top_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_top_detail_top_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailTopHolder target = this.target;
    // Guards against unbinding twice; a null target means the fields were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
  }
}
