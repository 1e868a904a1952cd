/*
 * A panel the user drags vertically by touch: it takes every touch from its children, notes the
 * finger's y on press, and on each move shifts its own bounds by the finger's offset within screen
 * limits.
 */
package com.bupt.library.picturegallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.ScreenUtils;

public class InfoTextView extends AutoRelativeLayout{

    private Context context;

    private int lastY;

    private int offY;

    private int MIN_HEIGHT = 300;

    public InfoTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public InfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public InfoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init(){

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting everything keeps children from handling touches.
        return true;
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isConsume = false;

        int y = (int)ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isConsume = true;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:

                // lastY changes only on press, so offY is measured from the press point in view
                // coordinates.
                offY = y - lastY;
                int [] size = ScreenUtils.getScreenSize(context , false);

                // Drag the panel vertically while keeping it within the screen bounds
                if(getTop() < size[1] - MIN_HEIGHT){
                    // With screen height 1920 and MIN_HEIGHT 300, moving down needs top < 1620 and
                    // moving up needs top > 1920 minus the measured height.
                    if((offY > 0 && getTop() < size[1] - MIN_HEIGHT) || (offY < 0 && getTop() > size[1] - getMeasuredHeight())){
                        layout(getLeft(), getTop() + offY, getRight(), getBottom() + offY);
                    }
                }


                break;
            case MotionEvent.ACTION_UP:

                break;
        }

        // Returning true on press keeps later move events coming here.
        return isConsume || super.dispatchTouchEvent(ev);
    }



}
