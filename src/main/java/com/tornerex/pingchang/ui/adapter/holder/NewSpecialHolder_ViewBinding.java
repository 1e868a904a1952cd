/*
 * Connects a NewSpecialHolder to its layout. The constructor looks up the title, image and bottom
 * line by id, stores them in the holder's fields, and attaches a debouncing click listener on
 * special_layout that forwards to itemClick. unbind reverses all of it, once.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class NewSpecialHolder_ViewBinding implements Unbinder {
    private NewSpecialHolder target;

    /**
     * Kept only so that unbind can detach the click listener it was given.
     */
    private View specialLayoutView;

    @UiThread
    public NewSpecialHolder_ViewBinding(final NewSpecialHolder target, View source) {
        this.target = target;

        View view;
        target.specialTitle = Utils.findRequiredViewAsType(source, R.id.item_special_title, "field 'specialTitle'", CustomFontTextView.class);
        target.specialImg = Utils.findRequiredViewAsType(source, R.id.item_special_img, "field 'specialImg'", CustomEXImageView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        // findRequiredView throws if the id is absent from source; the quoted text names the field
        // or method in that error.
        view = Utils.findRequiredView(source, R.id.special_layout, "method 'itemClick'");
        specialLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSpecialHolder target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.specialTitle = null;
        target.specialImg = null;
        target.bottomLine = null;

        specialLayoutView.setOnClickListener(null);
        specialLayoutView = null;
    }
}
