/*
 * Adds no behaviour to LinearLayoutCompat: the three constructors each pass their arguments
 * unchanged to the matching superclass constructor.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;

public class CustomNestLinearLayout extends LinearLayoutCompat{
	
	public CustomNestLinearLayout(Context context) {
		super(context);
	}

	public CustomNestLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomNestLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
}
