/*
 * Attaches TopicDetailVideoHolder's fourteen view fields to the views of one row and clears them
 * again. The constructor looks up each id under the source view. Every field except divider is
 * checked against a concrete class, while divider is taken as a plain View. unbind nulls the same
 * fourteen fields, so the holder's views are null references after unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class TopicDetailVideoHolder_ViewBinding implements Unbinder {
  private TopicDetailVideoHolder target;

  @UiThread
  public TopicDetailVideoHolder_ViewBinding(TopicDetailVideoHolder target, View source) {
    this.target = target;

    // Both layout containers, item_layout and no_img_layout, must exist in the row, because
    // setData switches between them; a missing id makes this lookup throw.
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_time, "field 'time'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_lable, "field 'lable'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_type, "field 'type'", ImageView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_length, "field 'playTime'", CustomFontTextView.class);
    // findRequiredView returns a View without a type check, which matches the declared type of the
    // divider field.
    target.divider = Utils.findRequiredView(source, R.id.item_search_result_article_content_divider, "field 'divider'");
    target.views = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_views, "field 'views'", CustomFontTextView.class);
    // The four item_search_ views belong to the text-only layout that setData shows when an item
    // has no image.
    target.no_img_layout = Utils.findRequiredViewAsType(source, R.id.no_img_layout, "field 'no_img_layout'", RelativeLayout.class);
    target.item_search_title = Utils.findRequiredViewAsType(source, R.id.item_search_title, "field 'item_search_title'", CustomFontTextView.class);
    target.item_search_lable = Utils.findRequiredViewAsType(source, R.id.item_search_lable, "field 'item_search_lable'", CustomFontTextView.class);
    target.item_search_time = Utils.findRequiredViewAsType(source, R.id.item_search_time, "field 'item_search_time'", CustomFontTextView.class);
    target.item_search_views = Utils.findRequiredViewAsType(source, R.id.item_search_views, "field 'item_search_views'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailVideoHolder target = this.target;
    // A repeat unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference the holder keeps to this row's views, for both layouts.
    target.item_layout = null;
    target.img = null;
    target.title = null;
    target.time = null;
    target.lable = null;
    target.type = null;
    target.playTime = null;
    target.divider = null;
    target.views = null;
    target.no_img_layout = null;
    target.item_search_title = null;
    target.item_search_lable = null;
    target.item_search_time = null;
    target.item_search_views = null;
  }
}
