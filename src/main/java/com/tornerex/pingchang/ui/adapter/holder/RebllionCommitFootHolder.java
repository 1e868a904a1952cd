/*
 * Row holder that reuses RebllionCommitHolder's media binding and click handling unchanged. It
 * declares fields with the same names and ids as the parent's; its generated binding fills both
 * sets, while the parent's setData writes only to the parent's fields.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class RebllionCommitFootHolder extends RebllionCommitHolder {

    @BindView(R.id.item_pic_pic)
    public ImageView img;

    @BindView(R.id.item_pic_del_iv)
    public ImageView del_iv;

    @BindView(R.id.item_pic_duration_cv)
    public CustomFontTextView duration_cv;

    public RebllionCommitFootHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(LocalMedia localMedia) {
        super.setData(localMedia);
    }


}
