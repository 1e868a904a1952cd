package com.briberen.generalibrary.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A TextView that shows at most a few lines while shrunk and all of them when expanded. When the
 * text needs more lines than that, a state row (a label and an arrow) is shown right below the
 * text; tapping it expands or shrinks the text with a height animation. The row is placed in the
 * text's parent when that is a vertical LinearLayout; in other parents there is no row and the
 * text is always shown in full.
 */
public class TextViewExpandableAnimation extends AppCompatTextView {

    private static final int SHRINK_LINES = 4;
    private static final long ANIM_DURATION = 250;

    private int shrinkLines = SHRINK_LINES;
    private boolean isShrink = true;
    /**
     * True when the full text needs more than shrinkLines lines.
     */
    private boolean overflow;

    private LinearLayout stateLay;
    private TextView stateView;
    private ImageView stateImg;

    private OnStateChangeSetting stateChangeSetting;
    private OnStateChangeListener stateChangeListener;
    private ValueAnimator animator;

    public TextViewExpandableAnimation(Context context) {
        super(context);
        init(context);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        stateLay = new LinearLayout(context);
        stateLay.setOrientation(LinearLayout.HORIZONTAL);
        stateLay.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(4);
        stateLay.setPadding(0, pad, pad, pad);

        stateView = new TextView(context);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        stateView.setTextColor(0xFF4A6EA8);
        stateLay.addView(stateView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        stateImg = new ImageView(context);
        stateImg.setImageDrawable(new ArrowDrawable(0xFF4A6EA8));
        LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(dp(12), dp(12));
        ilp.leftMargin = dp(4);
        stateLay.addView(stateImg, ilp);
        stateImg.setRotation(90);

        stateLay.setVisibility(GONE);
        stateLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        applyMaxLines();
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so the parent is not changed while it is attaching its children.
        post(new Runnable() {
            @Override
            public void run() {
                attachStateRow();
            }
        });
    }

    private void attachStateRow() {
        if (stateLay.getParent() != null) {
            return;
        }
        ViewParent parent = getParent();
        if (parent instanceof LinearLayout && ((LinearLayout) parent).getOrientation() == LinearLayout.VERTICAL) {
            LinearLayout ll = (LinearLayout) parent;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mine = (ViewGroup.MarginLayoutParams) getLayoutParams();
                lp.leftMargin = mine.leftMargin;
                lp.rightMargin = mine.rightMargin;
            }
            ll.addView(stateLay, ll.indexOfChild(this) + 1, lp);
            applyMaxLines();
            updateStateRow();
        }
    }

    private boolean hasStateRow() {
        return stateLay != null && stateLay.getParent() != null;
    }

    private void applyMaxLines() {
        setMaxLines(isShrink && hasStateRow() ? shrinkLines : Integer.MAX_VALUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (stateLay == null) {
            return;
        }
        boolean now = countFullLines() > shrinkLines;
        if (now != overflow) {
            overflow = now;
            // The row's visibility is changed after this pass, not during the parent's measure.
            post(new Runnable() {
                @Override
                public void run() {
                    updateStateRow();
                }
            });
        }
    }

    private int textWidth() {
        int w = getMeasuredWidth() > 0 ? getMeasuredWidth() : getWidth();
        return w - getCompoundPaddingLeft() - getCompoundPaddingRight();
    }

    private StaticLayout fullLayout() {
        int width = textWidth();
        if (width <= 0 || getText() == null || getText().length() == 0) {
            return null;
        }
        return new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private int countFullLines() {
        StaticLayout layout = fullLayout();
        return layout == null ? 0 : layout.getLineCount();
    }

    private void updateStateRow() {
        if (!hasStateRow()) {
            return;
        }
        stateLay.setVisibility(overflow && getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateStateRow();
    }

    /**
     * Expands shrunk text or shrinks expanded text, animating the height, and tells the listener.
     */
    private void toggle() {
        StaticLayout layout = fullLayout();
        if (layout == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        final boolean toShrink = !isShrink;
        int lines = toShrink ? Math.min(shrinkLines, layout.getLineCount()) : layout.getLineCount();
        int startHeight = getHeight();
        int endHeight = layout.getLineTop(lines) + getCompoundPaddingTop() + getCompoundPaddingBottom();
        isShrink = toShrink;
        if (!toShrink) {
            // All lines are laid out first; the fixed height grows over them.
            setMaxLines(Integer.MAX_VALUE);
        }
        final ViewGroup.LayoutParams lp = getLayoutParams();
        final int oldHeight = lp.height;
        lp.height = startHeight;
        setLayoutParams(lp);
        animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lp.height = oldHeight;
                applyMaxLines();
                setLayoutParams(lp);
                animator = null;
            }
        });
        animator.start();
        if (stateChangeSetting != null) {
            stateChangeSetting.onStateChanged(stateView, isShrink);
        }
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange(isShrink);
        }
    }

    /**
     * Shows the text shrunk or expanded at once, without animation and without telling the
     * listener; used when a recycled row is bound to an item with a saved state.
     */
    public void resetState(boolean isShrink) {
        if (animator != null) {
            animator.cancel();
        }
        this.isShrink = isShrink;
        applyMaxLines();
        if (stateChangeSetting != null) {
            stateChangeSetting.onStateChanged(stateView, isShrink);
        }
    }

    /**
     * Sets HTML text (font colours and the like) and shows it shrunk or expanded.
     */
    public void setTextHtml(String html, boolean isShrink) {
        setText(html == null ? "" : Html.fromHtml(html));
        resetState(isShrink);
    }

    public ImageView getStateImg() {
        return stateImg;
    }

    public void setOnStateChangeSetting(OnStateChangeSetting setting) {
        this.stateChangeSetting = setting;
        if (setting != null) {
            setting.reInitStateView(stateView);
            setting.onStateChanged(stateView, isShrink);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    /**
     * Lets the user of the view set up the state label and follow its changes.
     */
    public interface OnStateChangeSetting {
        void reInitStateView(TextView stateView);

        void onStateChanged(TextView stateView, boolean isShrink);
    }

    /**
     * Told when the user expands or shrinks the text.
     */
    public interface OnStateChangeListener {
        void onStateChange(boolean isShrink);
    }

    /**
     * A chevron pointing right; rotated by the state callbacks.
     */
    private static class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowDrawable(int color) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            paint.setStrokeWidth(Math.max(1f, Math.min(w, h) / 6f));
            path.reset();
            path.moveTo(getBounds().left + w * 0.35f, getBounds().top + h * 0.2f);
            path.lineTo(getBounds().left + w * 0.7f, getBounds().top + h * 0.5f);
            path.lineTo(getBounds().left + w * 0.35f, getBounds().top + h * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
