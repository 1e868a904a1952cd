/*
 * Holder for a live TV banner that binds an image view and a play icon and takes part in the
 * IAndroidLittleLife callbacks. setData does not read the bean. Every lifecycle callback returns
 * 0, hasInManager always returns false, and the setters ignore their arguments. The only callback
 * with an effect is onIDestory, which drops the context.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.LiveTvBean;

public class LiveBannerHolder extends BaseAbsHolder<LiveTvBean> implements IAndroidLittleLife {
    @BindView(R.id.fragment_tv_img)
    protected CustomEXImageView img;
    @BindView(R.id.fragment_tv_img_play)
    protected ImageView play;

    public LiveBannerHolder(Context context, View itemView) {
        super(context, itemView);
        // The context is assigned again after the base constructor.
        this.context =context;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(LiveTvBean liveTvBean) {

    }


    @Override
    public int onIResume() {
        return 0;
    }

    @Override
    public int onIPause() {
        return 0;
    }

    @Override
    public int onIDestory() {
        // After destroy, the holder no longer holds the context, so any later use of it sees null.
        context = null;
        return 0;
    }

    @Override
    public void setHasInManager(boolean hasInManager) {

    }

    @Override
    public boolean hasInManager() {
        return false;
    }

    @Override
    public void setLifeMode(int lifeMode) {

    }
}
