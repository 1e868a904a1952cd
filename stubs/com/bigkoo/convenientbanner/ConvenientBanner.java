// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner) as this app changed it, not served by any registry: a banner that pages through views made by holders, turns pages on a timer and shows a bottom line with titles and page dots.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.holder.TitlePagerChangeListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.recyler.IRecyler;
import com.bigkoo.convenientbanner.recyler.Recyler;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages show one view per data item through a plain ViewPager adapter that reuses page views
 * together with their holders. A runnable on the main looper moves to the next page on a timer,
 * and each page change resets the dots and passes the new item to the title listener. Unlike the
 * library's looping pager, the first and last pages are real ends: a user cannot swipe past them,
 * and only the timer wraps from the last page back to the first. Touching the banner does not
 * pause the timer here, while the library stops turning on touch down and restarts it on release.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager mViewPager;
    private final LinearLayout mBottomLay;
    private final TextView mLeftTitle;
    private final TextView mTitle;
    private final LinearLayout mIndicatorLay;
    private final List<ImageView> mDots = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mCreator;
    private int[] mIndicatorIds;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private boolean mIs169;
    private long mTurningTime;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private TitlePagerChangeListener<T> mTitleListener;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) {
                return;
            }
            int count = mDatas.size();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next < count) {
                    mViewPager.setCurrentItem(next, true);
                } else if (mCanLoop) {
                    // With looping on, the timer jumps from the last page to the first without
                    // animation. The library's looping pager instead scrolls on to the first page
                    // as if it came right after the last.
                    mViewPager.setCurrentItem(0, false);
                } else {
                    mTurning = false;
                    return;
                }
            }
            mHandler.postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mBottomLay = new LinearLayout(context);
        mBottomLay.setOrientation(LinearLayout.HORIZONTAL);
        mBottomLay.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp2px(10);
        mBottomLay.setPadding(pad, dp2px(6), pad, dp2px(6));
        LayoutParams bottomLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLay, bottomLp);

        mLeftTitle = makeTitle(context);
        mLeftTitle.setPadding(0, 0, dp2px(6), 0);
        mBottomLay.addView(mLeftTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitle = makeTitle(context);
        mBottomLay.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        mIndicatorLay = new LinearLayout(context);
        mIndicatorLay.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLay.setGravity(Gravity.CENTER_VERTICAL);
        mBottomLay.addView(mIndicatorLay, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private TextView makeTitle(Context context) {
        TextView tv = new TextView(context);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(0xffffffff);
        tv.setVisibility(View.GONE);
        return tv;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Shows the pages: one view per item, made by a Holder from the creator and filled through its
     * UpdateUI. Page views that leave the pager are kept and reused for later pages.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildDots();
        onPageShown(mViewPager.getCurrentItem());
        return this;
    }

    /** Dot images for the pages: ids[0] for the others, ids[1] for the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        mIndicatorIds = pageIndicatorIds;
        buildDots();
        onPageShown(mViewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        mBottomLay.removeView(mIndicatorLay);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            mBottomLay.addView(mIndicatorLay, 0, lp);
            mBottomLay.setGravity(Gravity.CENTER_VERTICAL);
        } else if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            mBottomLay.addView(mIndicatorLay, lp);
            mBottomLay.setGravity(Gravity.CENTER);
        } else {
            mBottomLay.addView(mIndicatorLay, lp);
            mBottomLay.setGravity(Gravity.CENTER_VERTICAL);
        }
        return this;
    }

    private void buildDots() {
        mIndicatorLay.removeAllViews();
        mDots.clear();
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        int margin = dp2px(3);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(mIndicatorIds[0]);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            mIndicatorLay.addView(dot, lp);
            mDots.add(dot);
        }
    }

    private void onPageShown(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(mIndicatorIds[i == position ? 1 : 0]);
        }
        if (mTitleListener != null && position >= 0 && position < mDatas.size()) {
            T data = mDatas.get(position);
            mTitleListener.onTitlePagetChange(mTitle, position, data);
            mTitleListener.onTitlePagetChange(mLeftTitle, mTitle, position, data);
        }
    }

    public void setTitlePagerChangeListener(TitlePagerChangeListener<T> listener) {
        mTitleListener = listener;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        return this;
    }

    /** Text colour of the bottom titles. */
    public void setBottomWhite(int color) {
        mTitle.setTextColor(color);
        mLeftTitle.setTextColor(color);
    }

    /** Background of the bottom line; shown only when showBg is true. */
    public void setBottomBg(int resId, boolean showBg) {
        if (showBg) {
            mBottomLay.setBackgroundResource(resId);
        } else {
            mBottomLay.setBackground(null);
        }
    }

    public void hideBottom(boolean hide) {
        mBottomLay.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** When true, the banner is 9/16 as high as it is wide. */
    public void setIs169(boolean is169) {
        mIs169 = is169;
        requestLayout();
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    public boolean isTurning() {
        return mTurning;
    }

    /** Moves to the next page every autoTurningTime ms; without looping it stops at the last page. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        mHandler.removeCallbacks(mTurnTask);
        mTurning = true;
        mTurningTime = autoTurningTime;
        mHandler.postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurnTask);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mIs169 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        private final IRecyler mRecyler = new Recyler();
        private final Map<View, Holder> mHolders = new IdentityHashMap<>();

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = mRecyler.getIdleView();
            Holder holder;
            if (view == null) {
                holder = (Holder) mCreator.createHolder();
                view = holder.createView(container.getContext());
                mHolders.put(view, holder);
            } else {
                holder = mHolders.get(view);
            }
            holder.UpdateUI(container.getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            mRecyler.AddToIdelViews(view);
        }
    }
}
