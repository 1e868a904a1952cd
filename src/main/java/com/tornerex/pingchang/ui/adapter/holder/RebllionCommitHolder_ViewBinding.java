/*
 * Binds RebllionCommitHolder's three view fields to views in the row layout by id and nulls them
 * again on unbind; RebllionCommitFootHolder_ViewBinding extends it and calls this constructor
 * first.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class RebllionCommitHolder_ViewBinding implements Unbinder {

    private RebllionCommitHolder target;

    @UiThread
    public RebllionCommitHolder_ViewBinding(RebllionCommitHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the layout lacks the id or holds
        // a different view type.
        target.img = Utils.findRequiredViewAsType(source, R.id.item_pic_pic, "field 'img'",
                ImageView.class);

        target.del_iv = Utils.findRequiredViewAsType(source, R.id.item_pic_del_iv, "field " +
                        "'del_iv'",
                ImageView.class);

        target.duration_cv = Utils.findRequiredViewAsType(source, R.id.item_pic_duration_cv,
                "field 'duration_cv'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RebllionCommitHolder target = this.target;
        // target doubles as the bound flag: a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.img = null;
        target.del_iv = null;
        target.duration_cv = null;
    }
}
