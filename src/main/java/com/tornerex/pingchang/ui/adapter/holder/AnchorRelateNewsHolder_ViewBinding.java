/*
 * Butter Knife binding for AnchorRelateNewsHolder: the constructor assigns each of the seven row
 * views to the holder's fields, and unbind clears them. No listeners are attached here. The holder
 * sets its own row and "more" click handling, so unbind has nothing to detach.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class AnchorRelateNewsHolder_ViewBinding implements Unbinder {
    private AnchorRelateNewsHolder target;

    @UiThread
    public AnchorRelateNewsHolder_ViewBinding(AnchorRelateNewsHolder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.item_relate_img, "field 'img'", CustomEXImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_relate_title, "field 'title'", CustomFontTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.item_relate_date, "field 'date'", CustomFontTextView.class);
        target.play_length = Utils.findRequiredViewAsType(source, R.id.item_relate_time, "field 'play_length'", CustomFontTextView.class);
        target.news_type = Utils.findRequiredViewAsType(source, R.id.item_reate_img_media, "field 'news_type'", ImageView.class);
        target.lable = Utils.findRequiredViewAsType(source, R.id.item_relate_label, "field 'lable'", CustomFontTextView.class);
        target.vMore = Utils.findRequiredViewAsType(source, R.id.tv_anchor_news_more, "field 'vMore'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorRelateNewsHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.img = null;
        target.title = null;
        target.date = null;
        target.play_length = null;
        target.news_type = null;
        target.lable = null;
        target.vMore = null;
    }
}
