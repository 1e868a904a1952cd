/*
 * Binds one picture item by loading its URL into an ImageView with a 1:1 placeholder.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class HomePicHolder extends BaseRecylerHolder<ImageUr> {
    @BindView(R.id.item_pic_pic)
    public ImageView img;

    public HomePicHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(ImageUr imgUrl) {
        if (!TextUtils.isEmpty(imgUrl.getImageUrl())) {
            GlideUtil.loadImgWith11Def(context, imgUrl.getImageUrl(), img);
        }
    }
}
