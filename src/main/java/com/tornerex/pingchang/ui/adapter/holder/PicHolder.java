/*
 * Shows one image in a recycler row: the holder's image view is bound by view injection, and each
 * bind loads the item's image address into it through the app's Glide helper.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class PicHolder extends BaseRecylerHolder<ImageUr> {

    @BindView(R.id.item_pic_pic)
    public CustomEXImageView img;

    public PicHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ImageUr imgUrl) {
        // An empty or null address skips loading, so the view keeps whatever it showed before this
        // bind.
        if (!TextUtils.isEmpty(imgUrl.getImageUrl())) {
            GlideUtil.loadImgWith11Def(context, imgUrl.getImageUrl(), img);
        }
    }
}
