/*
 * Butter Knife binding for the commodity detail screen that wires only the redeem button to
 * btnClick. The constructor finds that required view under the root and sets a debouncing click
 * listener. unbind clears the target and the listener and throws if called a second time.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class CommodityDetailActivity_ViewBinding implements Unbinder {
    private CommodityDetailActivity target;

    private View viewSource;
    @UiThread
    public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
        // Searches the whole decor view for the button.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
        this.target = target;

         viewSource = Utils.findRequiredView(source, R.id.commodity_detail_redeem, "method 'btnClick'");
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // A cleared target marks an earlier unbind, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target=null;
        // Removing the listener releases the anonymous class's reference to the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
