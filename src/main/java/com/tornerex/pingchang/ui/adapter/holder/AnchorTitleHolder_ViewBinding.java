/*
 * Butter Knife binding that assigns the name text, inner layout and divider of a title row to
 * AnchorTitleHolder's fields, and clears them in unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class AnchorTitleHolder_ViewBinding implements Unbinder {
    private AnchorTitleHolder target;

    @UiThread
    public AnchorTitleHolder_ViewBinding(AnchorTitleHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_title_name, "field 'name'", CustomFontTextView.class);
        target.anchor_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_title_ll, "field 'anchor_ll'", LinearLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.item_anchor_title_divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets unbind detect a second call and throw instead of clearing twice.
        AnchorTitleHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name = null;
        target.anchor_ll = null;
        target.divider = null;
    }
}
