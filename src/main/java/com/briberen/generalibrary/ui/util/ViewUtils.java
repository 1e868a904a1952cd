/*
 * Static helpers for view visibility, slide in and out animations, hit testing in window
 * coordinates, padding from dimension resources, and forcing a width to height ratio. Each one
 * does nothing for a null view. The ratio helpers call resetSizeRatio at once when the view has a
 * width. Otherwise they register ResetRatioGlobal, which retries on each global layout and
 * unregisters after the view has a non-zero width.
 */
package com.briberen.generalibrary.ui.util;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;

/**
 * des: view辅助类
 */

public class ViewUtils {

    /**
     * 设置view变为可见
     * @param view
     */
    public static void setViewVisible(View view) {
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * 设置view变为消失
     * @param view
     */
    public static void setViewGone(View view) {
        if (view != null)
            view.setVisibility(View.GONE);
    }

    /**
     * 设置view变为可见
     * @param views
     */
    public static void setViewsVisible(View... views) {
        // Null or empty arrays are skipped, and null elements are skipped by the single-view
        // helper.
        if (views != null && views.length != 0) {
            for (int i=0;i<views.length;i++){
                setViewVisible(views[i]);
            }
        }
    }

    /**
     * 设置view变为消失
     * @param views
     */
    public static void setViewsGone(View... views) {
        if (views != null && views.length != 0) {
            for (int i=0;i<views.length;i++){
                setViewGone(views[i]);
            }
        }
    }

    /**
     * 从一端滑入可视区域
     */
    public static void showWithAnimation(Context context, View v, boolean fromLeft) {
        // Only a real change to VISIBLE is animated; a view that is already visible is left alone.
        if (v != null && v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
            v.setAnimation(AnimationUtils.makeInAnimation(context, fromLeft));
        }
    }

    /**
     * 从可视区滑到非可视区域
     */
    public static void goneWithAnimation(Context context, View v, boolean toRight) {
        // Only a real change to GONE is animated; a view that is already gone gets no animation.
        if (v != null && v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
            v.setAnimation(AnimationUtils.makeOutAnimation(context, toRight));
        }
    }

    /**
     * 判断点是否在view的区域内, 注意这是相对于window的x,y值
     * @param view
     * @param tempX
     * @param tempY
     * @param offsetSystem 状态栏高度，这玩意和activity在manifest的定义有关系
     * @return
     */
    public static boolean isTouchPointInView(View view, float tempX, float tempY, float offsetSystem) {
        boolean flag = false;
        if (view != null) {
            // A negative offset is treated as zero.
            if (offsetSystem < 0)
                offsetSystem = 0;
            int[] location = new int[2];
            view.getLocationInWindow(location);
            float left = location[0];
            // The top is moved up by offsetSystem. With location (100,300), offset 50 and size
            // 200x100, the box is x 100..300 and y 250..350, so (150,260) is inside.
            float top = location[1] - offsetSystem;
            // Uses the measured size, so before measurement the box has zero width and height.
            float right = left + view.getMeasuredWidth();
            float bottom = top + view.getMeasuredHeight();
            // Edges count as inside.
            if (tempY >= top && tempY <= bottom && tempX >= left
                    && tempX <= right) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 设置padding
     * @param view
     * @param leftRes 这个要是dimen类型的id
     * @param topRes 这个要是dimen类型的id
     * @param rightRes 这个要是dimen类型的id
     * @param bottomRes 这个要是dimen类型的id
     */
    public static void setViewPaddingRes(View view, @DimenRes int leftRes, int topRes, int rightRes, int bottomRes){
        if(view!=null){
            // getDimensionPixelOffset truncates each dimension to whole pixels.
            int left = view.getResources().getDimensionPixelOffset(leftRes);
            int top = view.getResources().getDimensionPixelOffset(topRes);
            int right = view.getResources().getDimensionPixelOffset(rightRes);
            int bottom = view.getResources().getDimensionPixelOffset(bottomRes);
            view.setPadding(left,top,right,bottom);
        }
    }

    /**
     * 将view的宽高比变为16 : 9
     * @param v
     */
    public static void resetTo169Size(View v) {
        if(v!=null){
            // A width above zero means the view is already laid out, so no listener is needed.
            if(v.getWidth()>0){
                resetSizeRatio(v,16,9);
            }else {
                v.getViewTreeObserver().addOnGlobalLayoutListener(new ResetRatioGlobal(v,16,9));
            }
        }
    }

    /**
     * 将view的宽高比变为rw : rh
     * @param v
     */
    public static void resetToSize(View v, float rw, float rh) {
        if(v!=null){
            if(v.getWidth()>0){
                resetSizeRatio(v,rw,rh);
            }else {
                v.getViewTreeObserver().addOnGlobalLayoutListener(new ResetRatioGlobal(v,rw,rh));
            }
        }
    }

    /**
     * Keeps the width and sets the layout height. Returns true only when params changed; it
     * returns false for null, zero width, a shape within 0.003 of the ratio, or missing params.
     * Width 1600 and height 1000 at 16:9 compare 1.7778 to 1.6, so the height becomes 900.
     */
    public static boolean resetSizeRatio(View v, float rw, float rh) {
        boolean isSuccess = false;
        if(v!=null && v.getWidth()!=0){
            float wleast = v.getWidth();
            int height = v.getHeight();
            float rate1 = rw / rh;
            // A zero height makes this infinite, so the difference test passes and the height is
            // set.
            float rate2 = wleast * 1.0f / height;
            if(Math.abs(rate1-rate2)>0.003){
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                if(lp!=null) {
                    lp.height = (int) (wleast * rh / rw);
                    v.setLayoutParams(lp);
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    /**
     * One-shot layout listener that applies a ratio once the view has a width.
     */
    private static class ResetRatioGlobal implements ViewTreeObserver.OnGlobalLayoutListener{
        private View tempView;
        private float rw;
        private float rh;

        public ResetRatioGlobal(View view, float rw, float rh) {
            tempView = view;
            this.rw =  rw;
            this.rh = rh;
        }

        /**
         * The listener stays registered until the view has been laid out with a non-zero width.
         */
        @Override
        public void onGlobalLayout() {
            if(tempView!=null && (ViewUtils.resetSizeRatio(tempView,rw,rh) || tempView.getWidth()>0)){
                // Removed once the width is positive, even if resetSizeRatio found the ratio
                // already right; nulling tempView makes later calls no-ops.
                tempView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                tempView = null;
            }
        }
    }



}
