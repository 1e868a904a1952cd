/*
 * Wires HomeLiveHolder's fields and click handlers to views found in the item layout. unbind
 * undoes the wiring, and it may run only once per binding.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

public class HomeLiveHolder_ViewBinding implements Unbinder {
    private HomeLiveHolder target;

    private View img1View;
    private View img2View;
    private View img3View;
    private View liveTitleView;

    @UiThread
    public HomeLiveHolder_ViewBinding( final HomeLiveHolder target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.player_main_live_video, "field 'videoView'", BasePlayerView.class);
        target.topImg = Utils.findRequiredViewAsType(source, R.id.living_img_video, "field 'topImg'", CustomEXImageView.class);
        // Each thumbnail is looked up once and used twice: cast into its field, and kept here so
        // unbind can detach its listener.
        View view=Utils.findRequiredView(source,  R.id.iv_live_list_item_1,"field 'img1' and method 'itemClick'");
        target.img1 = Utils.castView(view,R.id.iv_live_list_item_1, "field 'img1'", CustomEXImageView.class);
        img1View=view;
        // The debouncing listener drops clicks that come too close together, so a double tap does
        // not switch streams twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.itemClick(view);
            }
        });
        view=Utils.findRequiredView(source,  R.id.iv_live_list_item_2,"field 'img2' and method 'itemClick'");
        target.img2 = Utils.castView(view,R.id.iv_live_list_item_2, "field 'img2'", CustomEXImageView.class);
        img2View=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.itemClick(view);
            }
        });
        view=Utils.findRequiredView(source,  R.id.iv_live_list_item_3,"field 'img3' and method 'itemClick'");
        target.img3 = Utils.castView(view,R.id.iv_live_list_item_3, "field 'img3'", CustomEXImageView.class);
        img3View=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.itemClick(view);
            }
        });
        target.itemContain = Utils.findRequiredViewAsType(source, R.id.ll_live_container, "field 'itemContain'", ViewGroup.class);
        target.videoContain = Utils.findRequiredViewAsType(source, R.id.player_live_home_lay, "field 'videoContain'", ViewGroup.class);
        target.item2 = Utils.findRequiredViewAsType(source, R.id.iv_live_list_item_lay_2, "field 'item2'", ViewGroup.class);
        target.item3 = Utils.findRequiredViewAsType(source, R.id.iv_live_list_item_lay_3, "field 'item3'", ViewGroup.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_live_loop_title, "field 'title'", CustomFontTextView.class);
        // The title view only receives a click handler; no holder field is assigned for it.
        view=Utils.findRequiredView(source, R.id.live_title,"method 'detailClick'");
        liveTitleView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.detailClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeLiveHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.videoView = null;
        target.topImg = null;
        target.img1 = null;
        target.img2= null;
        target.img3= null;
        target.itemContain = null;
        target.videoContain = null;
        target.item2 = null;
        target.item3 = null;
        target.title = null;
        img1View.setOnClickListener(null);
        img1View= null;
        img2View.setOnClickListener(null);
        img2View= null;
        img3View.setOnClickListener(null);
        img3View= null;
        liveTitleView.setOnClickListener(null);
        liveTitleView= null;
    }
}
