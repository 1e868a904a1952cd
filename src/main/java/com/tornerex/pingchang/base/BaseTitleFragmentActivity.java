/*
 * Base FragmentActivity that wraps every screen in a shared title bar. onCreate inflates
 * activity_base_title and caches its views. The setContentView overrides then place the subclass
 * layout inside the layout_content frame instead of replacing the whole window. Public methods set
 * the title, the colors and the left and right controls. A click on the left area calls
 * onLeftBtnClick, which finishes by default, and a click on either right area calls
 * onRightBtnClick. Subclasses must call super.onCreate before setting content, because the frame
 * and title views are looked up there.
 */
package com.tornerex.pingchang.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerex.pingchang.R;

public class BaseTitleFragmentActivity extends FragmentActivity {

    private TextView mTitleTextView, mLeftBackwardbButton, mRightForwardButton, mRightText;
    private FrameLayout mContentLayout;
    private RelativeLayout mLayoutTitleBar, mLayoutLeft, mLayoutRight;
    private LinearLayout mLayoutRight2;
    private ImageButton mRightImgButton, mRightImgButton2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title setters and setContentView need the views found here, so they work only after
        // super.onCreate.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViews() {
        // Calls the superclass version directly, because this class's own override would try to
        // add into the content frame before it exists.
        super.setContentView(R.layout.activity_base_title);

        mLayoutTitleBar = (RelativeLayout) findViewById(R.id.layout_titlebar);
        mLayoutLeft = (RelativeLayout) findViewById(R.id.button_backward_layout);
        mLayoutRight = (RelativeLayout) findViewById(R.id.button_forward_layout);
        mLayoutRight2 = (LinearLayout) findViewById(R.id.right_button_b_textlayout);
        mTitleTextView = (TextView) findViewById(R.id.text_title);
        mContentLayout = (FrameLayout) findViewById(R.id.layout_content);
        mLeftBackwardbButton = (TextView) findViewById(R.id.button_backward);
        mRightForwardButton = (TextView) findViewById(R.id.button_forward_text);
        mRightImgButton = (ImageButton) findViewById(R.id.right_button);
        mRightImgButton2 = (ImageButton) findViewById(R.id.right_button_topimg);
        mRightText = (TextView) findViewById(R.id.button_forward_bottom_text);


        // The listener sits on the enclosing layout, so the whole area is clickable, not just the
        // text.
        mLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftBtnClick(v);
            }
        });

        mLayoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightBtnClick(v);
            }
        });

        // Both right-hand areas share one callback. The clicked layout is passed as the View, so a
        // subclass can tell them apart by its id.
        mLayoutRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightBtnClick(v);
            }
        });
    }

    /**
     * 设置title背景颜色
     *
     * @param color 颜色
     */
    public void setTitleBackgroundColor(int color) {
        mLayoutTitleBar.setBackgroundColor(color);
    }

    /**
     * 设置title背景图
     *
     * @param id 资源id
     */
    public void setBackgroundResource(int id) {
        mLayoutTitleBar.setBackgroundResource(id);
    }

    /**
     * show or hide the left view of title<br/>
     *
     * @param leftResid 左边按钮文字R.string资源Id
     * @param show      true为显示,否则false
     */
    public void isShowLeftView(int leftResid, boolean show) {
        if (mLeftBackwardbButton != null) {
            if (show) {
                mLeftBackwardbButton.setText(leftResid);
                mLeftBackwardbButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's space in the layout, unlike GONE.
                mLeftBackwardbButton.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * show or hide the left view of title<br/>
     */
    public void isShowLeftView(boolean show) {
        if (mLeftBackwardbButton != null) {
            if (show) {
                mLeftBackwardbButton.setVisibility(View.VISIBLE);
            } else {
                mLeftBackwardbButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * show or hide the right view TextView of title<br/>
     *
     * @param rightTxt 右边文字
     * @param show     true为显示,否则false
     */
    public void isShowRightTextView(String rightTxt, boolean show) {
        // Both views must exist. Showing the text hides the image button, while hiding the text
        // leaves the image button as it was.
        if (mRightForwardButton != null && mRightImgButton != null) {
            if (show) {
                mRightForwardButton.setText(rightTxt);
                mRightForwardButton.setVisibility(View.VISIBLE);
                mRightImgButton.setVisibility(View.INVISIBLE);
            } else {
                mRightForwardButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * show or hide the right button of title<br/>
     *
     * @param img  右边图片
     * @param show true为显示,否则false
     */
    public void isShowRightButtonView(int img, boolean show) {
        // Mirror of isShowRightTextView: showing the image hides the text, and hiding the image
        // leaves the text as it was.
        if (mRightForwardButton != null && mRightImgButton != null) {
            if (show) {
                mRightImgButton.setBackgroundResource(img);
                mRightImgButton.setVisibility(View.VISIBLE);
                mRightForwardButton.setVisibility(View.INVISIBLE);
            } else {
                mRightImgButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * show or hide the right 复合 view of title<br/>
     *
     * @param img  右边图片btn
     * @param text 右边bottem_text
     * @param show true为显示,否则false
     */
    public void isShowRightButtonViewTwo(int img, String text, boolean show) {
        if (mLayoutRight != null && mRightImgButton2 != null && mLayoutRight2 != null && mRightText != null) {
            if (show) {
                // Showing the compound control hides the whole first right area with GONE. The
                // hide branch only hides the compound area and does not restore the first one.
                mLayoutRight.setVisibility(View.GONE);
                mLayoutRight2.setVisibility(View.VISIBLE);
                mRightImgButton2.setBackgroundResource(img);
                mRightText.setText(text);
            } else {
                mLayoutRight2.setVisibility(View.GONE);
            }
        }
    }


    /**
     * set action when click back btn
     *
     * @param backwardView
     */
    protected void onLeftBtnClick(View backwardView) {
        // Default back behavior. Subclasses override it to intercept the left tap.
        finish();
    }

    /**
     * set action when click forward btn
     *
     * @param forwardView
     */
    protected void onRightBtnClick(View forwardView) {
    }

    public void setTitle(int titleId) {
        // Does not call super, so only the bar's TextView changes, not the Activity title.
        mTitleTextView.setText(titleId);
    }

    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    public void setTitleColor(int textColor) {
        mTitleTextView.setTextColor(textColor);
    }

    public void setContentView(int layoutResID) {
        // Clearing the frame first makes a repeated call replace the content instead of stacking
        // it. onContentChanged is then called, as Activity.setContentView does.
        mContentLayout.removeAllViews();
        // Passing the frame as root attaches the inflated layout to it.
        View.inflate(this, layoutResID, mContentLayout);
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        // Same replacement flow, with a ready-made view and its default layout params.
        mContentLayout.removeAllViews();
        mContentLayout.addView(view);
        onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same replacement flow, using the given layout params for the added view.
        mContentLayout.removeAllViews();
        mContentLayout.addView(view, params);
        onContentChanged();
    }
}
