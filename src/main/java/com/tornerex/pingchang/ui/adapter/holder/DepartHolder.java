/*
 * Shows one Branch as a row with its name and an arrow that marks the chosen branch. Taps on the
 * top area are forwarded to the adapter's click callback.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.Branch;

public class DepartHolder extends BaseBranchHolder {

    private Branch branch;

    @BindView(R.id.iv_arrow)
    public ImageView iv_arrow;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.re_top)
    public RelativeLayout re_top;

    public DepartHolder(Context context, View itemView) {
        super(context, itemView);
   }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Branch branch) {
        // The branch is stored and passed to the base setData before the name and arrow are set.
        // It must not be null, since getBranchName is called on it.
        this.branch = branch;

        super.setData(branch);
        tv_name.setText(branch.getBranchName());
        // INVISIBLE keeps the arrow's space, so names line up whether or not a branch is chosen.
        if (branch.isChoose()) {
            iv_arrow.setVisibility(View.VISIBLE);
        } else {
            iv_arrow.setVisibility(View.INVISIBLE);
        }
    }

    private RequestListener<String, GlideDrawable> glideRequestListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String s, Target<GlideDrawable> glideDrawableTarget, boolean b) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> glideDrawableTarget, boolean b, boolean b1) {
            return false;
        }
    };

    /**
     * This method is tied to re_top clicks when initInject calls ButterKnife.bind, and the switch
     * handles only that id.
     */
    @OnClick({R.id.re_top})
    public void itemClick(View view) {

        switch (view.getId()) {
            case R.id.re_top:

                // The callback receives the row, the tapped view and the adapter position. Without
                // a listener, only the visibility line below runs.
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }

                re_top.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

}
