/*
 * Connects SearchResultArticleconHolder's fields to the views of its row, covering both layouts
 * and the text views inside each. The constructor looks up every id in source as a required view
 * of the declared type and assigns it to the holder. unbind sets each of those thirteen fields
 * back to null and drops target, so it can run only once.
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

public class SearchResultArticleconHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null and checks it to reject a second call.
   */
  private SearchResultArticleconHolder target;

  @UiThread
  public SearchResultArticleconHolder_ViewBinding(SearchResultArticleconHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required, so the row layout must contain all thirteen ids with matching
    // view types, or binding fails immediately.
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_time, "field 'time'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_lable, "field 'lable'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_type, "field 'type'", ImageView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_length, "field 'playTime'", CustomFontTextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_views, "field 'views'", CustomFontTextView.class);
    // The no-image layout and its text views are bound alongside the image layout, because setData
    // switches between the two at bind time instead of inflating a different row.
    target.no_img_layout = Utils.findRequiredViewAsType(source, R.id.no_img_layout, "field 'no_img_layout'", RelativeLayout.class);
    target.item_search_title = Utils.findRequiredViewAsType(source, R.id.item_search_title, "field 'item_search_title'", CustomFontTextView.class);
    target.item_search_lable = Utils.findRequiredViewAsType(source, R.id.item_search_lable, "field 'item_search_lable'", CustomFontTextView.class);
    target.item_search_time = Utils.findRequiredViewAsType(source, R.id.item_search_time, "field 'item_search_time'", CustomFontTextView.class);
    target.item_search_views = Utils.findRequiredViewAsType(source, R.id.item_search_views, "field 'item_search_views'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultArticleconHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means a repeated unbind hits the check above and
    // throws, rather than running again.
    this.target = null;

    // Nulling each field leaves the holder with no references to the row's views after unbinding.
    target.item_layout = null;
    target.img = null;
    target.title = null;
    target.time = null;
    target.lable = null;
    target.type = null;
    target.playTime = null;
    target.views = null;
    target.no_img_layout = null;
    target.item_search_title = null;
    target.item_search_lable = null;
    target.item_search_time = null;
    target.item_search_views = null;
  }
}
