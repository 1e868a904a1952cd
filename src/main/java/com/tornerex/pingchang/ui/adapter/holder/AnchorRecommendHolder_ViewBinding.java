/*
 * Butter Knife binding for AnchorRecommendHolder. The constructor looks up every annotated view in
 * the row and assigns it to the holder's fields, and unbind later clears them. Both update lines
 * get a debouncing listener that forwards to latestOnClick. The binding keeps those two views so
 * unbind can detach their listeners. The card click listeners are set by the holder itself, so
 * unbind does not touch them.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class AnchorRecommendHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null to mark the binding as cleared.
     */
    private AnchorRecommendHolder target;

    /**
     * The two update views that carry listeners from this class, kept only so unbind can remove
     * those listeners.
     */
    private View view2131296755;
    private View view2131296756;

    @UiThread
    public AnchorRecommendHolder_ViewBinding(final AnchorRecommendHolder target, View source) {
        this.target = target;

        View view;
        target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_img, "field 'img'", CustomEXImageView.class);
        target.lable = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_lable, "field 'lable'", CustomFontTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_title, "field 'title'", CustomFontTextView.class);
        target.playTime = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_playTime, "field 'playTime'", CustomFontTextView.class);
        target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_intro, "field 'intro'", CustomFontTextView.class);
        // One lookup serves both the field and the click method, so the description names both.
        view = Utils.findRequiredView(source, R.id.item_anchor_recommend_update, "field 'update' and method 'latestOnClick'");
        target.update = Utils.castView(view, R.id.item_anchor_recommend_update, "field 'update'", CustomFontTextView.class);
        view2131296755 = view;
        // DebouncingOnClickListener filters out near-simultaneous repeat clicks before forwarding
        // to latestOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.latestOnClick(p0);
            }
        });
        target.card1 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_c1, "field 'card1'", CardView.class);
        target.card2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_c2, "field 'card2'", CardView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_img2, "field 'img2'", CustomEXImageView.class);
        target.lable2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_lable2, "field 'lable2'", CustomFontTextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_title2, "field 'title2'", CustomFontTextView.class);
        target.playTime2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_playTime2, "field 'playTime2'", CustomFontTextView.class);
        target.intro2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_intro2, "field 'intro2'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.item_anchor_recommend_update2, "field 'update2' and method 'latestOnClick'");
        target.update2 = Utils.castView(view, R.id.item_anchor_recommend_update2, "field 'update2'", CustomFontTextView.class);
        view2131296756 = view;
        // Same debounced forwarding for the second update line; latestOnClick tells the two apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.latestOnClick(p0);
            }
        });
        target.headView = Utils.findRequiredView(source, R.id.layout_title, "field 'headView'");
        target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_item_anchor_title, "field 'ivHeadView'", ImageView.class);
        target.tvHeadText = Utils.findRequiredViewAsType(source, R.id.tv_item_anchor_title_name, "field 'tvHeadText'", CustomFontTextView.class);
        target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorRecommendHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call sees the binding as released.
        this.target = null;

        target.img = null;
        target.lable = null;
        target.title = null;
        target.playTime = null;
        target.intro = null;
        target.update = null;
        target.card1 = null;
        target.card2 = null;
        target.img2 = null;
        target.lable2 = null;
        target.title2 = null;
        target.playTime2 = null;
        target.intro2 = null;
        target.update2 = null;
        target.headView = null;
        target.ivHeadView = null;
        target.tvHeadText = null;
        target.vBottomLine = null;

        // Detaching the listeners drops their references to the holder, together with the cleared
        // view fields.
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
    }
}
