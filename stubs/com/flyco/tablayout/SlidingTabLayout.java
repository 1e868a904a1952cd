// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by any registry: a scrollable strip of title tabs bound to a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab per page of the bound ViewPager, titled from the adapter's page titles. A tap selects
 * the tab's page (onTabSelect) or reports the current one again (onTabReselect); a page reached by
 * swiping is reported through onTabScrollTo. An indicator line runs under the current tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The selected and unselected title colors, and the indicator color, are fixed here. The
     * library's SlidingTabLayout takes them from tl_ attributes in the layout.
     */
    private static final int TEXT_SELECT_COLOR = 0xffe53935;
    private static final int TEXT_UNSELECT_COLOR = 0xff333333;

    protected final LinearLayout mTabsContainer;
    private final List<TextView> mTitleViews = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorHeight;

    protected ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private float mTabPadding;
    private boolean mTabSpaceEqual;
    private float mTabWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reaches HorizontalScrollView here. The library reads its tl_ attributes from it
     * (indicator style and size, text colors and size, tab width and padding), so none of those
     * layout settings take effect in this stub.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(TEXT_SELECT_COLOR);
        mIndicatorHeight = dp2px(2);
        mTabPadding = dp2px(20);
    }

    protected float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Rebuilds the tabs from the current titles and selects the pager's current page. */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTitleViews.clear();
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            // Each tab is a plain TextView built in code, whereas the library inflates a tab
            // layout for every tab.
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            CharSequence text = getTabTitle(i);
            title.setText(text == null ? "" : text);
            mTitleViews.add(title);
            View tab = createTabView(i, title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(mTabsContainer.indexOfChild(v));
                }
            });
            mTabsContainer.addView(tab);
        }
        if (mViewPager != null) {
            mCurrentTab = mViewPager.getCurrentItem();
        }
        if (mCurrentTab >= count) {
            mCurrentTab = Math.max(0, count - 1);
        }
        mCurrentPositionOffset = 0;
        updateTabStyles();
        updateTabSelection(mCurrentTab);
    }

    protected int getTabCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    protected CharSequence getTabTitle(int position) {
        return mViewPager.getAdapter().getPageTitle(position);
    }

    /** The view shown for one tab; here just its title. */
    protected View createTabView(int position, TextView title) {
        return title;
    }

    private void onTabClick(int position) {
        if (position < 0 || mViewPager == null) {
            return;
        }
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    private void updateTabStyles() {
        int padding = (int) mTabPadding;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            LinearLayout.LayoutParams lp;
            if (mTabSpaceEqual) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            } else if (mTabWidth > 0) {
                lp = new LinearLayout.LayoutParams((int) mTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            tab.setLayoutParams(lp);
            tab.setPadding(padding, tab.getPaddingTop(), padding, tab.getPaddingBottom());
        }
        invalidate();
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTitleViews.size(); i++) {
            boolean selected = i == position;
            TextView title = mTitleViews.get(i);
            title.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            mTabsContainer.getChildAt(i).setSelected(selected);
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        mCurrentPositionOffset = 0;
        updateTabSelection(currentTab);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        scrollToCurrentTab();
        invalidate();
    }

    /** Fixed tab width in dp (ignored while tabs share the width equally). */
    public void setTabWidth(float tabWidthDp) {
        mTabWidth = dp2px(tabWidthDp);
        updateTabStyles();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    /** Left and right padding of each tab, in dp. */
    public void setTabPadding(float tabPaddingDp) {
        mTabPadding = dp2px(tabPaddingDp);
        updateTabStyles();
    }

    /** Left and right padding of each tab, in pixels. */
    public void setTabPaddingPx(float tabPaddingPx) {
        mTabPadding = tabPaddingPx;
        updateTabStyles();
    }

    private void scrollToCurrentTab() {
        if (mCurrentTab < 0 || mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        int target = (int) (tab.getLeft() + mCurrentPositionOffset * tab.getWidth());
        target -= getWidth() / 2 - getPaddingLeft() - tab.getWidth() / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The pager reports its settling scroll only while it is drawn, after this strip above it.
        mCurrentTab = position;
        mCurrentPositionOffset = 0;
        scrollToCurrentTab();
        invalidate();
        updateTabSelection(position);
        if (mListener != null) {
            mListener.onTabScrollTo(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0 || mCurrentTab < 0 || mCurrentTab >= count) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mCurrentPositionOffset > 0 && mCurrentTab < count - 1) {
            View next = mTabsContainer.getChildAt(mCurrentTab + 1);
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        float offsetX = mTabsContainer.getLeft();
        float bottom = getHeight() - getPaddingBottom();
        // Only the indicator line is drawn. The library can also draw an underline and dividers
        // between tabs when its attributes ask for them.
        canvas.drawRect(offsetX + left, bottom - mIndicatorHeight, offsetX + right, bottom, mIndicatorPaint);
    }
}
