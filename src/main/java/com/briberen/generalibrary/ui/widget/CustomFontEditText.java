/*
 * An EditText whose constructors set FontProvider's typeface after normal attribute setup, behind
 * a flag that is never changed in this class.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.briberen.generalibrary.utils.FontProvider;

/**
 * des: 自定义EditText, 全局改变字体
 */
public class CustomFontEditText extends AppCompatEditText {
    /**
     * Initialized after super() returns but before the checks below, so every constructor sees
     * true.
     */
    private boolean isUseOuterType = true;
    public CustomFontEditText(Context context) {
        super(context);
        if(isUseOuterType){
            setTypeface(FontProvider.getTypeface(context));
        }
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(isUseOuterType){
            setTypeface(FontProvider.getTypeface(context));
        }
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(isUseOuterType){
            setTypeface(FontProvider.getTypeface(context));
        }
    }

}
