// Stand-in for CanRefresh (com.canyinghao.canrefresh), not served by any registry: a pull-to-refresh / pull-to-load-more layout around one content view.
package com.canyinghao.canrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Children are found by id name in the app's resources when the layout is inflated:
 * can_content_view is the content (if no child has it, the first child is taken), and the optional
 * can_refresh_header / can_refresh_footer are shown when pulling down / up (plain text ones are made
 * when absent). can_scroll_view, looked up inside the content, is the view asked whether it can still
 * scroll. A content view that implements {@link IScrollView} is asked instead, with the touch event.
 */
public class CanRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface IScrollView {
        boolean canScrollUp(MotionEvent motionEvent);

        boolean canScrollDown(MotionEvent motionEvent);
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;
    private static final float DRAG_RATE = 0.5f;
    private static final int BAR_HEIGHT_DP = 50;

    private View mHeaderView;
    private View mContentView;
    private View mFooterView;
    private View mScrollView;
    private TextView mHeaderText;
    private TextView mFooterText;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoading;

    private boolean mAppbarUpAlwaysExpended;
    private boolean mSkipAppbar;
    private int mAppbarOffset;

    private final int mTouchSlop;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private float mDownY;
    private int mDrag = DRAG_NONE;
    private float mOffset;
    private ValueAnimator mAnimator;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs is only passed on to FrameLayout. The library reads its can_ attributes here (pull
     * styles, friction, animation duration), so this stub keeps one pull style, the fixed
     * DRAG_RATE and a fixed 200 ms animation whatever the layout sets.
     */
    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private void ensureViews() {
        if (mContentView != null) {
            return;
        }
        int headerId = idNamed("can_refresh_header");
        int contentId = idNamed("can_content_view");
        int footerId = idNamed("can_refresh_footer");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id != View.NO_ID && id == headerId) {
                mHeaderView = child;
            } else if (id != View.NO_ID && id == footerId) {
                mFooterView = child;
            } else if (id != View.NO_ID && id == contentId) {
                mContentView = child;
            }
        }
        if (mContentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContentView = child;
                    break;
                }
            }
        }
        if (mContentView == null) {
            return;
        }
        int scrollId = idNamed("can_scroll_view");
        if (scrollId != 0) {
            mScrollView = mContentView.findViewById(scrollId);
        }
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BAR_HEIGHT_DP,
                getResources().getDisplayMetrics());
        // When no header or footer child is given, plain text bars are used. A header or footer
        // that is given gets no calls at all. In the library, header and footer views implement
        // its CanRefresh interface and are told of each stage of a pull.
        if (mHeaderView == null) {
            mHeaderText = makeBarText("下拉刷新");
            mHeaderView = mHeaderText;
            addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        } else {
            ((LayoutParams) mHeaderView.getLayoutParams()).gravity = Gravity.TOP;
        }
        if (mFooterView == null) {
            mFooterText = makeBarText("上拉加载更多");
            mFooterView = mFooterText;
            addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        } else {
            ((LayoutParams) mFooterView.getLayoutParams()).gravity = Gravity.BOTTOM;
        }
        applyOffset();
    }

    private TextView makeBarText(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(0xff999999);
        tv.setText(text);
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * With this on, a pull down only starts while the app bar in the content is fully expanded
     * (offset 0, as reported through {@link #setAppbarOffset(int)}), unless the app bar is skipped.
     */
    public void setAppbarUpAlwaysExpended(boolean alwaysExpended) {
        mAppbarUpAlwaysExpended = alwaysExpended;
    }

    public void setAppbarOffset(int offset) {
        mAppbarOffset = offset;
    }

    public void setSkipAppbar(boolean skip) {
        mSkipAppbar = skip;
    }

    /**
     * Shows the header and calls the refresh listener on the main thread's next turn. Ignored while
     * a refresh is already running.
     */
    public void autoRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    return;
                }
                ensureViews();
                setHeaderText("正在刷新…");
                animateTo(targetOffset());
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });
    }

    public void refreshComplete() {
        mRefreshing = false;
        setHeaderText("下拉刷新");
        if (mDrag == DRAG_NONE) {
            animateTo(targetOffset());
        }
    }

    public void loadMoreComplete() {
        mLoading = false;
        setFooterText("上拉加载更多");
        if (mDrag == DRAG_NONE) {
            animateTo(targetOffset());
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        setHeaderText("正在刷新…");
        animateTo(targetOffset());
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mLoading = true;
        setFooterText("正在加载…");
        animateTo(targetOffset());
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getHeight();
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : mFooterView.getHeight();
    }

    private float targetOffset() {
        if (mRefreshing) {
            return headerHeight();
        }
        if (mLoading) {
            return -footerHeight();
        }
        return 0;
    }

    private void setHeaderText(String text) {
        if (mHeaderText != null) {
            mHeaderText.setText(text);
        }
    }

    private void setFooterText(String text) {
        if (mFooterText != null) {
            mFooterText.setText(text);
        }
    }

    private void applyOffset() {
        if (mContentView != null) {
            mContentView.setTranslationY(mOffset);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(mOffset - mHeaderView.getHeight());
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(mFooterView.getHeight() + mOffset);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mOffset == target) {
            applyOffset();
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(mOffset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mDrag == DRAG_NONE && mAnimator == null) {
            mOffset = targetOffset();
        }
        applyOffset();
    }

    private boolean canContentScrollUp(MotionEvent ev) {
        if (mAppbarUpAlwaysExpended && !mSkipAppbar && mAppbarOffset != 0) {
            return true;
        }
        if (mContentView instanceof IScrollView) {
            return ((IScrollView) mContentView).canScrollUp(ev);
        }
        View target = mScrollView != null ? mScrollView : mContentView;
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canContentScrollDown(MotionEvent ev) {
        if (mContentView instanceof IScrollView) {
            return ((IScrollView) mContentView).canScrollDown(ev);
        }
        View target = mScrollView != null ? mScrollView : mContentView;
        return target != null && target.canScrollVertically(1);
    }

    /**
     * Decides from a move event whether a pull starts: down when the content is at its top and a
     * refresh listener is set, up when load-more is on, a listener is set and the content is at its
     * bottom. Nothing starts while a refresh or load is running.
     */
    private int dragFor(MotionEvent ev) {
        if (mContentView == null || mRefreshing || mLoading) {
            return DRAG_NONE;
        }
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && mOnRefreshListener != null && !canContentScrollUp(ev)) {
            return DRAG_DOWN;
        }
        if (dy < -mTouchSlop && mLoadMoreEnabled && mOnLoadMoreListener != null && !canContentScrollDown(ev)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureViews();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = dragFor(ev);
                    if (mDrag != DRAG_NONE) {
                        mDownY = ev.getY();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDrag = DRAG_NONE;
                break;
            default:
                break;
        }
        return mDrag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = dragFor(ev);
                    if (mDrag != DRAG_NONE) {
                        mDownY = ev.getY();
                    }
                    return true;
                }
                if (mAnimator != null) {
                    mAnimator.cancel();
                    mAnimator = null;
                }
                float pulled = (ev.getY() - mDownY) * DRAG_RATE;
                if (mDrag == DRAG_DOWN) {
                    mOffset = Math.max(0, pulled);
                    setHeaderText(mOffset >= headerHeight() ? "松开刷新" : "下拉刷新");
                } else {
                    mOffset = Math.min(0, pulled);
                    setFooterText(-mOffset >= footerHeight() ? "松开加载" : "上拉加载更多");
                }
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = mDrag;
                mDrag = DRAG_NONE;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (drag == DRAG_DOWN && released && mOffset >= headerHeight()) {
                    startRefresh();
                } else if (drag == DRAG_UP && released && -mOffset >= footerHeight()) {
                    startLoadMore();
                } else {
                    setHeaderText("下拉刷新");
                    setFooterText("上拉加载更多");
                    animateTo(targetOffset());
                }
                return true;
            default:
                return true;
        }
    }
}
