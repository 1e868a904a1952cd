/*
 * Attaches a News24Holder to its row view. The constructor finds each of thirty views by id in
 * source and writes them into the holder's fields, covering the normal, big-picture and no-image
 * layouts at once. unbind sets every one of those fields to null. No click listener is set here,
 * since News24Holder registers itself on itemView.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class News24Holder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
     */
    private News24Holder target;

    /**
     * Expected on the main thread, as the UiThread annotation states; the lookups happen once per
     * binding, so setData only reads fields.
     */
    @UiThread
    public News24Holder_ViewBinding(News24Holder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class, and the quoted text names the field in that error. Views of every layout are
        // looked up, so the row must contain all three variants, even though setData shows only
        // one.
        target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayout'", ConstraintLayout.class);
        // Views used only for visibility are looked up as plain View, without a type check.
        target.dot = Utils.findRequiredView(source, R.id.item_news_dot, "field 'dot'");
        target.topLine = Utils.findRequiredView(source, R.id.item_news_line_top, "field 'topLine'");
        target.bottomLine = Utils.findRequiredView(source, R.id.item_news_line_bottom, "field 'bottomLine'");
        target.divider = Utils.findRequiredView(source, R.id.item_news_divider, "field 'divider'");
        target.img = Utils.findRequiredViewAsType(source, R.id.item_news_image, "field 'img'", CustomEXImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_news_title, "field 'title'", CustomFontTextView.class);
        target.readviews = Utils.findRequiredViewAsType(source, R.id.item_news_views, "field 'readviews'", CustomFontTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.item_news_date, "field 'date'", CustomFontTextView.class);
        target.liveTag = Utils.findRequiredViewAsType(source, R.id.item_news_mode_tag, "field 'liveTag'", CustomFontTextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.item_news_tag, "field 'tag'", CustomFontTextView.class);
        target.length = Utils.findRequiredViewAsType(source, R.id.item_news_24_length, "field 'length'", CustomFontTextView.class);
        target.media = Utils.findRequiredViewAsType(source, R.id.item_news_24_media, "field 'media'", ImageView.class);
        // From here on, views of the big-picture layout.
        target.itemBigLayout = Utils.findRequiredViewAsType(source, R.id.item_big_news, "field 'itemBigLayout'", LinearLayout.class);
        target.bigDot = Utils.findRequiredView(source, R.id.item_news_big_dot, "field 'bigDot'");
        target.bigTopLine = Utils.findRequiredView(source, R.id.item_news_line_big_top, "field 'bigTopLine'");
        target.bigBottomLine = Utils.findRequiredView(source, R.id.item_news_line_big_bottom, "field 'bigBottomLine'");
        target.bigImg = Utils.findRequiredViewAsType(source, R.id.item_news_big_image, "field 'bigImg'", CustomEXImageView.class);
        target.bigNewsTitle = Utils.findRequiredViewAsType(source, R.id.item_news_big_title, "field 'bigNewsTitle'", CustomFontTextView.class);
        target.bigNewsDate = Utils.findRequiredViewAsType(source, R.id.item_news_big_date, "field 'bigNewsDate'", CustomFontTextView.class);
        target.bigNewsViews = Utils.findRequiredViewAsType(source, R.id.item_news_big_views, "field 'bigNewsViews'", CustomFontTextView.class);
        target.bigMedia = Utils.findRequiredViewAsType(source, R.id.item_news_24_big_media, "field 'bigMedia'", ImageView.class);
        target.liveBigTag = Utils.findRequiredViewAsType(source, R.id.item_news_mode_big_tag, "field 'liveBigTag'", CustomFontTextView.class);
        target.bigLength = Utils.findRequiredViewAsType(source, R.id.item_news_24_big_length, "field 'bigLength'", CustomFontTextView.class);
        target.bigDivider = Utils.findRequiredView(source, R.id.item_news_big_divider, "field 'bigDivider'");
        // From here on, views of the no-image layout, whose fields keep their snake_case names.
        target.li_nopic = Utils.findRequiredViewAsType(source, R.id.li_nopic, "field 'li_nopic'", LinearLayout.class);
        target.item_news_divider_nopic = Utils.findRequiredView(source, R.id.item_news_divider_nopic, "field 'item_news_divider_nopic'");
        target.item_news_title_nopic = Utils.findRequiredViewAsType(source, R.id.item_news_title_nopic, "field 'item_news_title_nopic'", CustomFontTextView.class);
        target.item_news_date_nopic = Utils.findRequiredViewAsType(source, R.id.item_news_date_nopic, "field 'item_news_date_nopic'", CustomFontTextView.class);
        target.item_news_views_nopic = Utils.findRequiredViewAsType(source, R.id.item_news_views_nopic, "field 'item_news_views_nopic'", CustomFontTextView.class);
    }

    /**
     * Must be called at most once, and subclasses that override it have to call it, as CallSuper
     * requires. The local copy lets the field be cleared before the views are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        News24Holder target = this.target;
        // Throws on a repeat call, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference, so the holder no longer keeps the row's views alive; any
        // use of these fields after this point fails with a NullPointerException.
        target.normalLayout = null;
        target.dot = null;
        target.topLine = null;
        target.bottomLine = null;
        target.divider = null;
        target.img = null;
        target.title = null;
        target.readviews = null;
        target.date = null;
        target.liveTag = null;
        target.tag = null;
        target.length = null;
        target.media = null;
        target.itemBigLayout = null;
        target.bigDot = null;
        target.bigTopLine = null;
        target.bigBottomLine = null;
        target.bigImg = null;
        target.bigNewsTitle = null;
        target.bigNewsDate = null;
        target.bigNewsViews = null;
        target.bigMedia = null;
        target.liveBigTag = null;
        target.bigLength = null;
        target.bigDivider = null;
        target.li_nopic = null;
        target.item_news_divider_nopic = null;
        target.item_news_title_nopic = null;
        target.item_news_date_nopic = null;
        target.item_news_views_nopic = null;
    }
}
