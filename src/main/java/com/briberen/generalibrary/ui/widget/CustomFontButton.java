/*
 * A button whose three constructors each set the typeface from FontProvider after normal attribute
 * setup, so that font replaces whatever typeface the attributes gave.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.briberen.generalibrary.utils.FontProvider;

/**
 * des: 使用指定的字体的button
 */

public class CustomFontButton extends AppCompatButton {
    public CustomFontButton(Context context) {
        super(context);
        setTypeface(FontProvider.getTypeface(context));
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontProvider.getTypeface(context));
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(FontProvider.getTypeface(context));
    }
}
