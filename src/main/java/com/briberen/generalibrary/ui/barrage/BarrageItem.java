package com.briberen.generalibrary.ui.barrage;

import android.widget.TextView;

/**
 * One barrage message on screen: its view, measured size, vertical position and how long it takes
 * to cross (ms).
 */
public class BarrageItem {
    public TextView textView;
    public int textMeasuredWidth;
    public int textHeight;
    public int verticalPos;
    public int moveDuration = 8000;
}
