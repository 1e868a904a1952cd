/*
 * Supplies one page of a carousel banner: createView inflates the page layout and keeps its image
 * view, then UpdateUI fills that view according to the runtime type of the data item. An Integer
 * is used as a drawable resource id, a String goes to GlideUtil as a load source, and a
 * SplashLocalAd is loaded from the file at its stored path. Any other type leaves the image as it
 * was. UpdateUI depends on createView having run first, because imageView is only assigned there.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.SplashLocalAd;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.io.File;

/**
 * 幻灯片Holder
 */
public class AdInfoHolder implements Holder<Object> {

    //轮播图片View
    protected AppCompatImageView imageView;

    protected CustomFontTextView time_cv;
    protected Handler handler = new Handler();

    @Override
    public View createView(Context context) {
        // The layout is inflated with a null parent, so the root's layout_* attributes are not
        // resolved against a container.
        View view = LayoutInflater.from(context).inflate(R.layout.adinfo_page, null);
        imageView = view.findViewById(R.id.ad_av);
        time_cv = view.findViewById(R.id.time_cv);
        // FIT_XY stretches each image to the exact view bounds and does not keep its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final Object data) {

        if (data instanceof Integer) {
            imageView.setImageResource((Integer) data);

        } else if (data instanceof String) {
            GlideUtil.getGlid(context, (String) data).into(imageView);
        } else if (data instanceof SplashLocalAd) {
            // The path is taken as stored, and Glide reads the local file rather than a URL.
            File file = new File(((SplashLocalAd) data).getFilepath());
            GlideUtil.getGlid(context, file).into(imageView);
        }
    }

    private SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            imageView.setImageDrawable(resource);
        }
    };
}
