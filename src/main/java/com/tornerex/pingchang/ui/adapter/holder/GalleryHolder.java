/*
 * Fills one news row from a GalleryBean by showing one of three layouts, chosen by the bean's
 * cover type, and reports taps on those layouts to the adapter's internal click callback. setData
 * keeps the bound bean in item, and onClick attaches that bean to the tapped layout as a tag
 * before calling back, so setData must run before a tap can carry data. Type 3 splits the cover
 * string into up to three thumbnails, while types 1 and 2 load it as a single image.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.GalleryBean;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class GalleryHolder extends BaseRecylerHolder<GalleryBean> implements View.OnClickListener{
    @BindView(R.id.img1)
    protected CustomEXImageView img1;
    @BindView(R.id.img2)
    protected CustomEXImageView img2;
    @BindView(R.id.img3)
    protected CustomEXImageView img3;
    @BindView(R.id.img4)
    protected CustomEXImageView img4;
    @BindView(R.id.img5)
    protected CustomEXImageView img5;
    @BindView(R.id.content1)
    protected TextView content1;
    @BindView(R.id.content2)
    protected TextView content2;
    @BindView(R.id.content3)
    protected TextView content3;
    @BindView(R.id.time1)
    protected TextView time1;
    @BindView(R.id.time2)
    protected TextView time2;
    @BindView(R.id.time3)
    protected TextView time3;
    @BindView(R.id.media1)
    protected TextView media1;
    @BindView(R.id.media2)
    protected TextView media2;
    @BindView(R.id.media3)
    protected TextView media3;

    @BindView(R.id.li_1)
    protected LinearLayout li_1;
    @BindView(R.id.li_2)
    protected LinearLayout li_2;
    @BindView(R.id.li_3)
    protected LinearLayout li_3;
    @BindView(R.id.pic_count)
    protected TextView pic_count;
    @BindView(R.id.pic_count_2)
    protected TextView pic_count_2;
    @BindView(R.id.pic_count_3)
    protected TextView pic_count_3;

    /**
     * The bean last passed to setData, which onClick attaches to the tapped layout. It stays null
     * until setData runs.
     */
    private GalleryBean item;
    /**
     * Click listeners go on the three layouts here, so the bound fields must already be set when
     * super returns. The row also gets this listener, but onClick acts only when the view's id is
     * one of the three layout ids.
     */
    public GalleryHolder(Context context, View itemView) {
        super(context,itemView);
        itemView.setOnClickListener(this);
        li_1.setOnClickListener(this);
        li_2.setOnClickListener(this);
        li_3.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(GalleryBean item) {
        this.item = item;
        // An empty title or source clears the text, and an empty cover clears the image. A cover
        // type other than 1, 2 or 3 changes nothing.
        if(item.getNewsCoverType() == 1){
            li_1.setVisibility(View.GONE);
            li_2.setVisibility(View.VISIBLE);
            li_3.setVisibility(View.GONE);
            content2.setText(!TextUtils.isEmpty(item.getNewsTitle()) ? item.getNewsTitle() : "");
            if (!TextUtils.isEmpty(item.getNewsPicCount())){
                // The count string is shown with 张 appended, so 6 becomes 6张. An empty count hides
                // the label.
                pic_count.setText(item.getNewsPicCount()+"张");
                pic_count.setVisibility(View.VISIBLE);
            }else pic_count.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getNewsCover())) GlideUtil.getGlideWithLarge169Def(context,item.getNewsCover()).into(img4);
            else img4.setImageDrawable(null);
            media2.setText(!TextUtils.isEmpty(item.getNewsSource()) ? item.getNewsSource() : "");
            time2.setText(!TextUtils.isEmpty(item.getPubTime())? DateUtils.formatDate(DateUtils.getDataDate(item),""): "");
        }else if (item.getNewsCoverType() == 2){
            li_1.setVisibility(View.GONE);
            li_2.setVisibility(View.GONE);
            li_3.setVisibility(View.VISIBLE);
            content3.setText(!TextUtils.isEmpty(item.getNewsTitle()) ? item.getNewsTitle() : "");
            if (!TextUtils.isEmpty(item.getNewsCover())) GlideUtil.getGlideWith83Def(context,item.getNewsCover()).into(img5);
            else img5.setImageDrawable(null);
            media3.setText(!TextUtils.isEmpty(item.getNewsSource()) ? item.getNewsSource() : "");
            time3.setText(!TextUtils.isEmpty(item.getPubTime())? DateUtils.formatDate(DateUtils.getDataDate(item),"MM-dd"): "");
            if (!TextUtils.isEmpty(item.getNewsPicCount())){
                pic_count_2.setText(item.getNewsPicCount()+"张");
                pic_count_2.setVisibility(View.VISIBLE);
            }else pic_count_2.setVisibility(View.GONE);
        }else if (item.getNewsCoverType() == 3){
           li_1.setVisibility(View.VISIBLE);
           li_2.setVisibility(View.GONE);
           li_3.setVisibility(View.GONE);
           content1.setText(!TextUtils.isEmpty(item.getNewsTitle()) ? item.getNewsTitle() : "");
            // When the cover is empty, img1 to img3 are hidden.
            if (!TextUtils.isEmpty(item.getNewsCover())){
                String[] imgs = splitImgs(item.getNewsCover());
                // A count of one to three parts fills that many images in order from img1 and
                // hides the rest. For example, a.jpg,b.jpg gives two parts, loads img1 and img2,
                // and hides img3. Four or more parts hide all three, as does a string of only
                // commas, which split turns into zero parts.
                if (imgs.length == 1){
                    GlideUtil.getGlideWith83Def(context,imgs[0]).into(img1);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                }else if (imgs.length == 2){
                    GlideUtil.getGlideWith83Def(context,imgs[0]).into(img1);
                    GlideUtil.getGlideWith83Def(context,imgs[1]).into(img2);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.GONE);
                }else if (imgs.length == 3){
                    GlideUtil.getGlideWith83Def(context,imgs[0]).into(img1);
                    GlideUtil.getGlideWith83Def(context,imgs[1]).into(img2);
                    GlideUtil.getGlideWith83Def(context,imgs[2]).into(img3);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                }else {
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                }
            }else {
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getNewsPicCount())){
                pic_count_3.setText(item.getNewsPicCount()+"张");
                pic_count_3.setVisibility(View.VISIBLE);
            }else pic_count_3.setVisibility(View.GONE);
           media1.setText(!TextUtils.isEmpty(item.getNewsSource()) ? item.getNewsSource() : "");
           time1.setText(!TextUtils.isEmpty(item.getPubTime())? DateUtils.formatDate(DateUtils.getDataDate(item),"MM-dd"): "");
        }
    }

    /**
     * Splits the cover string on commas. String.split drops trailing empty parts, so a.jpg, yields
     * one part. Empty parts in the middle are kept and passed on as image addresses.
     */
    private String[] splitImgs(String org){
        return org.split(",");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.li_1){
            if (internalClick != null) {
                li_1.setTag(R.id.adapter_item_data_key,item);
                internalClick.onItemInternalClick(li_1, v, getAdapterPosition());
            }
        }else if (v.getId() == R.id.li_2){
            if (internalClick != null) {
                li_2.setTag(R.id.adapter_item_data_key,item);
                internalClick.onItemInternalClick(li_2, v, getAdapterPosition());
            }
        }else if (v.getId() == R.id.li_3){
            if (internalClick != null) {
                li_3.setTag(R.id.adapter_item_data_key,item);
                internalClick.onItemInternalClick(li_3, v, getAdapterPosition());
            }
        }
    }
}
