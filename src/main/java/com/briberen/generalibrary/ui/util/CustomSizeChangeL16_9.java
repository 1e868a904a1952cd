/*
 * Size listener that holds a view at 16:9: it keeps the reported width and recomputes the layout
 * height whenever the measured width-to-height ratio drifts from 16:9.
 */
package com.briberen.generalibrary.ui.util;

import android.view.View;
import android.view.ViewGroup;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.OnSizeChangeListener;

public class CustomSizeChangeL16_9 implements OnSizeChangeListener {
    @Override
    public void onSizeChanged(View view, int w, int h, int ow, int oh) {
        if (w <= 0) {
            return;
        }

        JLog.e("w:" + w + "  h:" + h + "  ow:" + ow + "  oh:" + oh);
        // Tolerance of 0.003 on the ratio: w 1080 and h 700 give 1.543 against 1.778, so the
        // height becomes 607 (1080 * 9 / 16 = 607.5, truncated). A height of 0 gives an infinite
        // ratio and also triggers the resize.
        if ((Math.abs(16.0f / 9 - ((float) w / h))) > 0.003) {
            JLog.e("lp:" + view.getLayoutParams());
            ViewGroup.LayoutParams lp;
            lp = view.getLayoutParams();
            JLog.e("lp w:" + lp.width + " h:" + lp.height);

            lp.width = w;
            lp.height = (int) (w * 9f / 16);
            view.setLayoutParams(lp);
        }
    }
}
