/*
 * Looks up the single title view by id for an OnlyTitleHolder, throwing if it is missing or is not
 * a CustomFontTextView, and clears that field again in unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class OnlyTitleHolder_ViewBinding implements Unbinder {
    private OnlyTitleHolder target;

    /**
     * Expected on the main thread, as the UiThread annotation states.
     */
    @UiThread
    public OnlyTitleHolder_ViewBinding(OnlyTitleHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.item_only_title_title, "field 'title'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlyTitleHolder target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
