/*
 * Supplies the view for each page of a ConvenientBanner carousel. createView builds one ImageView
 * as wide as the display, and UpdateUI loads a NewsItem's image into that same view. UpdateUI
 * therefore needs createView to have run first, since it writes into the imageView field.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class BannerHolder implements Holder<NewsItem> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        // Height is 9/16 of the display width, with integer division: a width of 1080 gives 9720 /
        // 16 = 607.
        int height = (width * 9) / 16;

        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, NewsItem data) {
        // Center crop fills the view whatever the image's own ratio; the default image shows while
        // loading and on failure.
        GlideUtil.getGlid(context, data.getNewsImage()).centerCrop().placeholder(R.mipmap.icon_def_8_3).error(R.mipmap.icon_def_8_3).into(imageView);
    }
}
