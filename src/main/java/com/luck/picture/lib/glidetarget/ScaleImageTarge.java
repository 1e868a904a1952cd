/*
 * Glide target that shows an image larger than the screen through a ScaleDrawable shrunk toward
 * the center, once screen dimensions are set. When either screen dimension is 0, or the image fits
 * both, it falls back to normal GlideDrawableImageViewTarget handling. So setScreenSize must be
 * called before the resource arrives for any scaling to happen.
 */
package com.luck.picture.lib.glidetarget;

import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class ScaleImageTarge extends GlideDrawableImageViewTarget {

    private float screenWidth;
    private float screenHeight;

    public ScaleImageTarge(ImageView view) {
        super(view);
    }

    public ScaleImageTarge(ImageView view, int maxLoopCount) {
        super(view, maxLoopCount);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        if(screenWidth!=0&&screenHeight!=0){
            int w = resource.getIntrinsicWidth();
            int h = resource.getIntrinsicHeight();
            if(w>screenWidth){
                float scaleH;
                // Example with a 1080 by 1920 screen and a 2160 by 1000 image: scaleW is 0.5 and
                // the height fits, so the target becomes 1080 by 500.
                float scaleW = screenWidth/w;
                if(h>screenHeight){
                   scaleH = screenHeight/h;
                   // When both sides exceed, the larger of the two ratios scales the other side,
                   // and the side that ratio belongs to is set to the screen value.
                   if(scaleW>scaleH){
                       w = (int) screenWidth;
                       h = (int) (h*scaleW);
                   }else{
                       w =(int) (w*scaleH);
                       h = (int) screenHeight;
                   }
                }else{
                    w = (int) screenWidth;
                    h = (int) (h * scaleW);
                }
                // ScaleDrawable takes the fraction to remove, hence 1 minus target over intrinsic
                // size. In the example above, both fractions are 0.5.
                ScaleDrawable sd = new ScaleDrawable(resource, Gravity.CENTER,
                        1f - w / (float) resource.getIntrinsicWidth(), 1f - h / (float) resource.getIntrinsicHeight());
                // The level must be nonzero for ScaleDrawable to draw. At level 1 nearly the whole
                // fraction is removed, leaving about the target size.
                sd.setLevel(1);
                view.setImageDrawable(sd);
            }else if(h>screenHeight){
                      // Only the height exceeds here, so the width shrinks by the same ratio and
                      // the aspect ratio is kept.
                      float  scaleH = screenHeight/h;
                      w = (int) (w*scaleH);
                      h = (int) screenHeight;
                ScaleDrawable sd = new ScaleDrawable(resource, Gravity.CENTER,
                        1f - w / (float) resource.getIntrinsicWidth(), 1f - h / (float) resource.getIntrinsicHeight());
                sd.setLevel(1);
                view.setImageDrawable(sd);
            }else{
                super.onResourceReady(resource, animation);
            }
        }else{
            super.onResourceReady(resource, animation);
        }
    }

    public void setScreenSize(float screenWidth,float screenHeight){
        this.screenWidth=screenWidth;
        this.screenHeight=screenHeight;
    }

}
