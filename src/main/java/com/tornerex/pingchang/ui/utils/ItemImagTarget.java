/*
 * Glide image target that fits its ImageView's layout params to the loaded drawable. When no
 * explicit size was given, onResourceReady compares the view's size and max height with the
 * drawable's intrinsic size. It changes height, width and scale type only when they differ by more
 * than 10 pixels, and mxW caps some of the widths it sets. On a failed load, any fixed width or
 * height is switched back to WRAP_CONTENT.
 */
package com.tornerex.pingchang.ui.utils;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class ItemImagTarget extends GlideDrawableImageViewTarget {
    private int height = 0;
    private int width = 0;
    /**
     * When positive, intrinsic or scaled widths in the wider-image and scaled cases are applied
     * only if they do not exceed it. At -1 those cases use WRAP_CONTENT for a fixed width and
     * otherwise keep the width.
     */
    private float mxW = -1;
    public ItemImagTarget(ImageView view) {
        super(view);
    }
    public ItemImagTarget(ImageView view,int height,int width) {
        super(view);
        this.height = height;
        this.width = width;
    }
    @Override
    public void onStart() {
        // The base start handling runs only while the view has no width or no height yet.
        if(view.getWidth() == 0 || view.getHeight() == 0)
            super.onStart();
    }
    private String tag;
    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        boolean b = false;
        // Only fixed positive sizes are switched, and layout is reapplied only when one of them
        // changed.
        if(lp.width > 0){
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            b = true;
        }
        if(lp.height > 0){
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            b = true;
        }
        if(b){
            view.setLayoutParams(lp);
        }
        super.onLoadFailed(e, errorDrawable);
    }
    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // With both sizes given at construction, the layout params are left unchanged.
        if(width != 0 && height != 0){
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if(width > height){

            }else {

            }
            super.onResourceReady(resource, animation);
        }else{
            int vw = view.getWidth();
            float vh = view.getHeight();
            float riw = resource.getIntrinsicWidth();
            float rih = resource.getIntrinsicHeight();
            // Layout changes only for a laid-out view whose size differs from the drawable by more
            // than 10 px in either dimension.
            if(vw > 0 && (Math.abs(vw - riw)  > 10 ||  Math.abs(vh - rih)  > 10)){
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                float fx ;
                // When the view is at least as tall as the image, its height becomes the image
                // height, and its width matches the image when the image is narrower. E.g. a
                // 300x200 view and a 200x150 image give fx = 100, so the params become 200x150.
                if(vh >= rih){
                    setScaleType(ImageView.ScaleType.FIT_XY);
                    fx = vw - riw;
                    lp.height = (int) rih;
                    if(fx > 10){
                        lp.width = (int) riw;
                    }else if((fx < -10)) {
                        if (mxW > 0 && riw <= mxW) {
                            lp.width = (int) riw;
                        } else if(lp.width > 0)
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        else
                            lp = null;
                    }else if(vh - rih <= 10)
                        lp = null;
                }else{
                    // The image is taller than the view; fx is how far it exceeds the max height.
                    fx = rih - view.getMaxHeight();
                    if(fx > 10){
                        lp.height = view.getMaxHeight();
                        // Images at least five times taller than wide are cropped into a width of
                        // three quarters of the max height. Others scale the width by the aspect
                        // ratio, e.g. max height 400 and a 300x600 image give 400 * 0.5 = 200.
                        if(rih / riw >= 5){
                            setScaleType(ImageView.ScaleType.CENTER_CROP);
                            lp.width = (int) (view.getMaxHeight() * 0.75);
                        }else{
                            setScaleType(ImageView.ScaleType.FIT_XY);
                            int w = (int) (view.getMaxHeight() * (riw / rih));
                            if(mxW > 0 && w <= mxW){
                                lp.width = w;
                            } else if(lp.width > 0)
                                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    }else if(fx < -10){
                        setScaleType(ImageView.ScaleType.FIT_XY);
                        lp.height = (int) rih;
                        if (mxW > 0 && riw <= mxW) {
                            lp.width = (int) riw;
                        } else if(lp.width > 0)
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }else
                        lp = null;

                }
                // lp is null in the cases that need no change, so no relayout is requested.
                if( lp != null)
                    view.setLayoutParams(lp);

            }
            super.onResourceReady(resource, animation);
            if (view != null) {
            }
        }

    }
    private void setScaleType(ImageView.ScaleType type){
        if(view != null && type != null && view.getScaleType() != type){
            view.setScaleType(type);
        }
    }
    public void setMxW(float mxW){
        if(mxW <=0){
            this.mxW = -1;
        }
        else
            this.mxW = mxW;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
