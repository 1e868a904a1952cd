/*
 * Changes the text size of every TextView found under an Activity window or a given view by a
 * fixed pixel step per font level. The chosen level is kept under SETTING_FONT_SIZE through
 * SharedPreferencesUtil. scaleFontSize resizes the live screen and stores the new level, while
 * scalFontSizeByView reads the stored level and applies its offset from FONT_MID to a view tree.
 */
package com.briberen.generalibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FontSizeScaleUtil {

    public static final int FONT_SMALL = 0;
    public static final int FONT_MID = 1;
    public static final int FONT_BIG = 2;

    /**
     * 放大字号
     *
     * @param act
     * @param targetType 当前字号为FONT_MID，要设置字号为FONT_BIG时，targetType的值传FONT_BIG
     *                   当前字号为FONT_MID，要设置字号为FONT_SMALL时，targetType的值传FONT_SMALL
     */
    public static void scaleFontSize(Activity act, int curType, int targetType) {
        // Eight pixels per level; e.g. FONT_MID to FONT_BIG adds 8 px, and FONT_BIG to FONT_SMALL
        // subtracts 16 px from each current size.
        int size = (targetType - curType) * 8;

        List<View> views = getAllChildViews(act);
        for (View view : views) {
            if (view instanceof TextView) {
                try {
                    TextView tv = (TextView) view;
                    float currSize = tv.getTextSize();
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, currSize + size);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        SharedPreferencesUtil.setParam(act, "SETTING_FONT_SIZE", targetType);
    }

    /**
     * 放大字号
     *
     * @param view
     */
    public static void scalFontSizeByView(View view, Context context) {
        int fontType = (int) SharedPreferencesUtil.getParam(context, "SETTING_FONT_SIZE", FONT_MID);
        // Ten pixels per level away from FONT_MID, added to whatever size each view has now, so
        // running this twice on the same views doubles the offset.
        int size = (fontType - FONT_MID) * 10;
        List<View> views = getAllChildViews(view);
        for (View view1 : views) {
            if (view1 instanceof TextView) {
                try {
                    TextView tv = (TextView) view1;
                    float currSize = tv.getTextSize();
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, currSize + size);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static List<View> getAllChildViews(Activity act) {
        View view = act.getWindow().getDecorView();
        return getAllChildViews(view);
    }

    private static List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<View>();
        // Children of a ListView are not visited, although the ListView itself is listed by its
        // parent; the root passed in is never part of the result.
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest sp; e.g. 30 px at scaledDensity 2.0
        // gives 15.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
