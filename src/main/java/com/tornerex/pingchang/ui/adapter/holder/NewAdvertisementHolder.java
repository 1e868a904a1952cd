/*
 * Shows an advertisement inside a news list and opens it on tap. setData stores the bean and shows
 * either the big or the normal image. It also sets the ad-words tip, the title, the source and the
 * bottom divider. itemClick later reads the same bean to choose a destination. Type "0" with a
 * content image opens AdvertPicInfoActivity with a one-picture list, and type "2" with an H5 page
 * opens H5NormalActivity; other types, or a missing picture or page, do nothing.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewAdvertisementBean;
import com.tornerex.pingchang.ui.activities.AdvertPicInfoActivity;
import com.tornerex.pingchang.ui.activities.H5NormalActivity;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：新闻列表里的广告
 */

public class NewAdvertisementHolder extends BaseAbsHolder<NewAdvertisementBean> {


    @BindView(R.id.item_advert_title)
    protected CustomFontTextView advertTitle;
    @BindView(R.id.item_advert_img)
    protected ImageView advertImg;

    @BindView(R.id.item_advert_big_img)
    protected ImageView advertBigImg;
    @BindView(R.id.item_advert_tip)
    protected CustomFontTextView itemAdvertTip;

    @BindView(R.id.item_advert_resource)
    protected CustomFontTextView itemAdvertResource;

    @BindView(R.id.bottom_line)
    protected View bottomLine;
    /**
     * Must be set by setData before itemClick runs, since itemClick dereferences it without a
     * check.
     */
    private NewAdvertisementBean advertisementBean;
    public boolean isMute = true;

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public NewAdvertisementHolder(Context context, View itemView) {
        super(context, itemView);

    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void setData(NewAdvertisementBean advertisement) {
        this.advertisementBean = advertisement;
        // Big ads load image219 into the big view and others load image into the normal view. The
        // other view is hidden each time so a recycled row switches cleanly between the two.
        if (advertisement.isBig()) {
            advertBigImg.setVisibility(View.VISIBLE);
            advertImg.setVisibility(View.GONE);
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, advertisementBean.getImage219()).into(advertBigImg);
        } else {
            advertBigImg.setVisibility(View.GONE);
            advertImg.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, advertisementBean.getImage()).into(advertImg);
        }
        //如果是0-展示 ，隐藏不显示
        if ("0".equalsIgnoreCase(advertisementBean.getIfDisplayAdvertisingWords()))
            itemAdvertTip.setVisibility(View.VISIBLE);
        else itemAdvertTip.setVisibility(View.GONE);

        advertTitle.setText(advertisementBean.getName());
        itemAdvertResource.setText(advertisementBean.getSource());
        // Visibility is set in both branches so a reused row does not keep the previous ad's
        // divider.
        if (advertisementBean.isShowBottomDivider()) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.advert_layout)
    public void itemClick(View view) {
        // A null advert type ignores the tap entirely.
        if (advertisementBean.getAdvertType() != null) {
            if (advertisementBean.getAdvertType().equalsIgnoreCase("0")&&!TextUtils.isEmpty(advertisementBean.getContentImage())) {
                Intent intent = new Intent(context, AdvertPicInfoActivity.class);
                // The activity gets exactly one picture, plus a one-item info list holding a fresh
                // bean that carries only the id, content image, H5 and name.
                List<String> pics = new ArrayList<>();
                pics.add(advertisementBean.getContentImage());
                intent.putExtra("pic_list", (Serializable) pics);
                List<NewAdvertisementBean> picInfo = new ArrayList<>();
                NewAdvertisementBean infoBean=new NewAdvertisementBean();
                infoBean.setId(advertisementBean.getId());
                infoBean.setContentImage(advertisementBean.getContentImage());
                infoBean.setH5(advertisementBean.getH5());
                infoBean.setName(advertisementBean.getName());
                picInfo.add(infoBean);
                intent.putExtra("pic_INFO_list", (Serializable)picInfo);
                context.startActivity(intent);
            } else if (advertisementBean.getAdvertType().equalsIgnoreCase("2")){
                // The page opens only when H5 is non-empty; the extras flag it as an advert page
                // with sharing on and no token required.
                if(!TextUtils.isEmpty(advertisementBean.getH5())){
                    Intent intent = new Intent(context, H5NormalActivity.class);
                    intent.putExtra("ex_html", advertisementBean.getH5());
                    intent.putExtra("news_id", advertisementBean.getId());
                    intent.putExtra("is_advert_h5", true);
                    intent.putExtra("is_need_share", true);
                    intent.putExtra("is_need_token", false);
                    context.startActivity(intent);
                }
            }
        }
    }

}
