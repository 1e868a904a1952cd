/*
 * Binds the four annotated view fields of MySubscribeActivity by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and
 * findRequiredViewAsType throws if an id is missing or has the wrong type. unbind works once: it
 * nulls the target first, so a second call throws IllegalStateException.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.pingchang.R;

public class MySubscribeActivity_ViewBinding implements Unbinder{
    private MySubscribeActivity target;

    @UiThread
    public MySubscribeActivity_ViewBinding(MySubscribeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySubscribeActivity_ViewBinding(MySubscribeActivity target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_subscribe_refresh,"field 'refreshLayout'",CanRefreshLayout.class);
        target.subscribe_rv = Utils.findRequiredViewAsType(source, R.id.can_content_view,"field 'subscribe_rv'",RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.title_top_back,"field 'back'",ImageView.class);
        target.no_subscribe = Utils.findRequiredViewAsType(source, R.id.my_subscribe_no,"field 'no_subscribe'",LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySubscribeActivity target = this.target;
        // The stored target doubles as the bound state; null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.subscribe_rv = null;
        target.back = null;
        target.no_subscribe = null;
    }
}
