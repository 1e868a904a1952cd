package com.tornerex.pingchang.ui.entity;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tornerex.pingchang.R;

/**
 * Span that forwards clicks to the given listener and can restyle its text with the main red color
 * and an underline.
 */
public class Clickable extends ClickableSpan {
    private final View.OnClickListener mListener;
    private Context context;
    private boolean isColor;

    public Clickable(Context context,
                     View.OnClickListener l,boolean isColor) {
        mListener = l;
        this.context = context;
        this.isColor = isColor;
    }

    /**
     * Override this method and call {@link View.OnClickListener#onClick(View)} on
     * whatever listener you used in your constructor.
     *
     * @param widget the view that the ClickableSpan was clicked in.
     */
    @Override
    public void onClick(View widget) {
        mListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // No super call here, so when isColor is false the paint stays unchanged and the text gets
        // no link color or underline.
        if (isColor) {
            ds.setColor(context.getResources().getColor(R.color.colorRedMain_));//字体颜色
            ds.setFlags(ds.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
