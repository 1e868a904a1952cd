/*
 * Fills the view fields of RebllionCommitFootHolder from the row layout after the parent binding
 * has filled the parent's same-named fields, and clears both on unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class RebllionCommitFootHolder_ViewBinding extends RebllionCommitHolder_ViewBinding {
    private RebllionCommitFootHolder target;

    @UiThread
    public RebllionCommitFootHolder_ViewBinding(RebllionCommitFootHolder target, View source) {
        // The parent constructor runs first and assigns the hidden parent fields from the same
        // three view ids.
        super(target, source);
        this.target = target;
        target.img = Utils.findRequiredViewAsType(source, R.id.item_pic_pic, "field 'img'",
                ImageView.class);

        target.del_iv = Utils.findRequiredViewAsType(source, R.id.item_pic_del_iv, "field " +
                        "'del_iv'",
                ImageView.class);

        target.duration_cv = Utils.findRequiredViewAsType(source, R.id.item_pic_duration_cv,
                "field 'duration_cv'", CustomFontTextView.class);
    }

    @Override
    public void unbind() {
        RebllionCommitFootHolder target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.del_iv = null;
        target.duration_cv = null;
        // Subclass fields are cleared before the parent clears its own fields and its target.
        super.unbind();
    }
}
