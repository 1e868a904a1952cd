// Stand-in for CanRefresh's header/footer view (com.canyinghao.canrefresh.other), not served by any registry: a view that rides under the last row (or over the first) of a RecyclerView and asks for more when the list is scrolled to its end.
package com.canyinghao.canrefresh.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds its children as a FrameLayout. After {@link #attachTo(RecyclerView, boolean)} the list
 * leaves room for it after its last row (or before its first row for a header), and this view is
 * moved onto that room. It must be a sibling of the RecyclerView in the same parent, as positions
 * are taken in that parent's coordinates.
 */
public class CanRecyclerViewHeaderFooter extends FrameLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();

        void onChildAttached(View v);
    }

    private RecyclerView mRecyclerView;
    private boolean mIsHeader;
    private boolean mLoadEnable = true;
    private boolean mLoading;
    private OnLoadMoreListener mLoadMoreListener;

    public CanRecyclerViewHeaderFooter(Context context) {
        super(context);
    }

    public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachTo(RecyclerView recyclerView, boolean isHeader) {
        mRecyclerView = recyclerView;
        mIsHeader = isHeader;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (getVisibility() == View.GONE) {
                    return;
                }
                int pos = parent.getChildAdapterPosition(view);
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mIsHeader && pos == 0) {
                    outRect.top = getHeight();
                } else if (!mIsHeader && pos == state.getItemCount() - 1) {
                    outRect.bottom = getHeight();
                }
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                place();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                place();
                boolean atEnd = mIsHeader ? dy < 0 && !rv.canScrollVertically(-1)
                        : dy > 0 && !rv.canScrollVertically(1);
                if (atEnd && mLoadEnable && !mLoading && mLoadMoreListener != null) {
                    mLoading = true;
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onChildAttached(view);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        place();
    }

    /**
     * Puts this view right under the list's last row (or right over its first row). When that row
     * is not laid out, the view goes just past the list's edge.
     */
    private void place() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        int edgePos = mIsHeader ? 0 : (adapter == null ? 0 : adapter.getItemCount()) - 1;
        View edge = null;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (edgePos >= 0 && mRecyclerView.getChildAdapterPosition(child) == edgePos) {
                edge = child;
                break;
            }
        }
        float y;
        if (edge != null) {
            ViewGroup.LayoutParams lp = edge.getLayoutParams();
            int topMargin = 0;
            int bottomMargin = 0;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                topMargin = ((ViewGroup.MarginLayoutParams) lp).topMargin;
                bottomMargin = ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
            }
            y = mIsHeader
                    ? mRecyclerView.getTop() + edge.getTop() + edge.getTranslationY() - topMargin - getHeight()
                    : mRecyclerView.getTop() + edge.getBottom() + edge.getTranslationY() + bottomMargin;
        } else {
            y = mIsHeader ? mRecyclerView.getTop() - getHeight() : mRecyclerView.getBottom();
        }
        setTranslationY(y - getTop());
    }

    private void refreshRoom() {
        final RecyclerView rv = mRecyclerView;
        if (rv == null) {
            return;
        }
        rv.post(new Runnable() {
            @Override
            public void run() {
                if (!rv.isComputingLayout()) {
                    rv.invalidateItemDecorations();
                }
                place();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshRoom();
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = visibility != getVisibility();
        super.setVisibility(visibility);
        if (changed) {
            refreshRoom();
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadEnable(boolean enable) {
        mLoadEnable = enable;
    }

    public boolean isLoadEnable() {
        return mLoadEnable;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }
}
