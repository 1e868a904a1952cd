/*
 * Binds LookBackNewHolder's title and img fields from the item layout, with no click handlers;
 * unbind clears both fields and throws if the binding was already cleared.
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

public class LookBackNewHolder_ViewBinding implements Unbinder {
    private LookBackNewHolder target;

    @UiThread
    public LookBackNewHolder_ViewBinding(LookBackNewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the view is missing or of another class.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'title'", CustomFontTextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'img'", CustomEXImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LookBackNewHolder target = this.target;
        // target doubles as the cleared marker, so a second unbind throws instead of repeating the
        // work.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.img = null;
    }
}
