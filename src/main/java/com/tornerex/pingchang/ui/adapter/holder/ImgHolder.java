/*
 * Shows an ImageInfo item's image in iv_prize, loading it center-cropped through GlideUtil. The
 * view is hidden when there is no URL. Other IListShowData types pass through the base class only,
 * and this view is left as it was.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ImageInfo;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class ImgHolder extends BaseRebllionHolder {
    Context context;

    @BindView(R.id.iv_prize)
    protected ImageView iv_prize;

    public ImgHolder(Context context, View itemView) {
        super(context, itemView);
        // The context is also kept in this class's own field, and that field is what the Glide
        // call reads.
        this.context = context;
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
    public void setData(IListShowData iListShowData, boolean isEditing) {
        // The base class gets the data and the edit flag before the image is handled here.
        super.setData(iListShowData, isEditing);
        // Data of any other type leaves the image and its visibility from the previous bind
        // unchanged.
        if (iListShowData instanceof ImageInfo) {
            ImageInfo item = (ImageInfo) iListShowData;
            if (item != null && !TextUtils.isEmpty(item.getImageUrl())) {
                GlideUtil
                        .getGlideWithLarge169Def(context, item.getImageUrl())
                        .centerCrop()
                        .into(iv_prize);
                iv_prize.setVisibility(View.VISIBLE);
            } else {
                // A null or empty URL collapses the image view instead of leaving an empty slot.
                iv_prize.setVisibility(View.GONE);
            }
        }
    }
}
