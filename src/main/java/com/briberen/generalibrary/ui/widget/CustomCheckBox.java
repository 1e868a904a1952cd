/*
 * A check box that applies FontProvider's typeface in every constructor and keeps its own copy of
 * the change listener, so that setChecked(checked, false) can change the state without notifying
 * that listener.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.briberen.generalibrary.utils.FontProvider;

/**
 * des: Custom CheckBox, you can use global custom font to replace it
 */
public class CustomCheckBox extends AppCompatCheckBox {
    /**
     * Field initializers run after super() returns, so this reads true when the constructors check
     * it.
     */
    private boolean isUseOuterFont = true;
    private OnCheckedChangeListener checkedChangeListener;
    public CustomCheckBox(Context context) {
        super(context);
        if(isUseOuterFont){
            setTypeface(FontProvider.getTypeface(context));
        }
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(isUseOuterFont){
            setTypeface(FontProvider.getTypeface(context));
        }
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(isUseOuterFont){
            setTypeface(FontProvider.getTypeface(context));
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        // Stored so the listener can be reattached after being detached for a silent change.
        checkedChangeListener = listener;
    }

    public void setChecked(boolean checked, boolean useListener){
        // Detaching goes through the override, which also nulls checkedChangeListener, so the
        // listener is kept in temp and then restored.
        if(!useListener&& checkedChangeListener!=null) {
            OnCheckedChangeListener temp = checkedChangeListener;
            setOnCheckedChangeListener(null);
            setChecked(checked);
            setOnCheckedChangeListener(temp);
        }else {
            setChecked(checked);
        }
    }

}
