/*
 * Turns an ImageView into a zoomable viewer by combining three matrices: baseMatrix fits the
 * drawable into the padded content area, suppMatrix holds the user's zoom and pan, and drawMatrix
 * is their product, which is handed to setImageMatrix. Each touch event goes first to a
 * ScaleGestureDetector for pinches and then to a GestureDetector for taps, drags and flings. Every
 * change to suppMatrix ends in applyMatrix, which pulls the picture back into place. A fling runs
 * as an Animation that animationStep advances once per frame, until the animation reports it is
 * done or a new touch-down stops it. While zoomed, the view asks its parent not to intercept
 * touches until the picture reaches its horizontal edge.
 */
package com.bupt.library.pinch2zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * ImageView with pinch to zoom, drag and fling while zoomed, and double tap to zoom in or back.
 * The picture is fitted into the view at scale 1; a single tap counts as a click.
 */
public class GestureImageView extends ImageView {

    /**
     * Upper bound on suppMatrix's scale in onScale. A double tap starts at no more than 1.01 and
     * multiplies by 2.5, so it reaches at most about 2.53 and stays below this bound.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    /**
     * Fits the drawable into the content area; only resetMatrix rebuilds it, when the drawable or
     * the view size changes.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Zoom and pan applied on top of baseMatrix. Its MSCALE_X value serves as the zoom level,
     * where 1 means the fitted size.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Equals baseMatrix followed by suppMatrix and is rebuilt in applyMatrix; canPan reads it as
     * the mapping currently on screen.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch buffer for getValues, reused so reading the scale allocates nothing.
     */
    private final float[] values = new float[9];
    /**
     * Scratch rectangle shared by applyMatrix and canPan to hold the drawable's mapped bounds.
     */
    private final RectF rect = new RectF();

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    /**
     * The running animation, or null when none is running; animationStep reads it on every frame.
     */
    private Animation animation;
    /**
     * Uptime of the previous step, so each update receives only the milliseconds since the last
     * frame.
     */
    private long lastFrameTime;

    public GestureImageView(Context context) {
        super(context);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Goes through super because this class's own setScaleType ignores every call.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale to the range 1 to MAX_SCALE and recomputes the factor
                // to land exactly there. For example, at scale 3.5 with a pinch factor of 1.5, the
                // target is min(4, 5.25) = 4, and the factor becomes 4 / 3.5 ≈ 1.143.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch halts any running fling so the finger takes over at once. Returning
                // true makes the down count as handled, so the view keeps receiving the rest of
                // the gesture.
                stopAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes, so a double tap never also
                // triggers a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1.01 the picture counts as zoomed, and a double tap returns it to the
                // fitted view. Otherwise it zooms 2.5 times about the tapped point. The small
                // margin keeps rounding just above 1 from counting as zoomed.
                if (getScale() > 1.01f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags at the fitted size are left unconsumed.
                if (!isZoomed()) {
                    return false;
                }
                // GestureDetector reports the previous position minus the current one, so the sign
                // is flipped to make the picture follow the finger.
                moveBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!isZoomed()) {
                    return false;
                }
                // Each move the fling reports goes through moveBy, so applyMatrix re-clamps the
                // picture on every frame.
                FlingAnimation fling = new FlingAnimation();
                fling.setVelocityX(velocityX);
                fling.setVelocityY(velocityY);
                fling.setListener(new FlingAnimationListener() {
                    @Override
                    public void onMove(float x, float y) {
                        moveBy(x, y);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                startAnimation(fling);
                return true;
            }
        });
    }

    /**
     * Ignores every request, so nothing can switch the view away from MATRIX and bypass
     * drawMatrix.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a drawable before this class's fields exist.
        if (suppMatrix != null) {
            // A new drawable discards the current zoom and pan and is fitted afresh.
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // baseMatrix depends on the content size, so a resize refits the picture and discards the
        // zoom.
        resetMatrix();
    }

    /**
     * True while the picture is shown larger than its fitted size.
     */
    public boolean isZoomed() {
        // Uses the same 1.01 threshold as onDoubleTap, so both agree on what counts as zoomed.
        return getScale() > 1.01f;
    }

    private float getScale() {
        // Reads only MSCALE_X. suppMatrix is only ever reset, scaled uniformly or translated, so
        // the X scale stands for the whole zoom.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void resetMatrix() {
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        // Content size excludes padding; before layout it is zero or negative.
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, no view size yet, or a drawable without an intrinsic size (which
        // reports -1), baseMatrix stays the identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            // CENTER keeps the aspect ratio and centres the result. For example, a 1000×500 image
            // in a 400×400 area is scaled by 0.4 to 400×200 and shifted 100 down.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // Runs even when baseMatrix is the identity, so the reset zoom reaches the screen.
        applyMatrix();
    }

    private void moveBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /**
     * Keeps the picture covering the view where it is larger than the view, and centred where it
     * is smaller, then shows it.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so zoom and pan act in view coordinates
        // on the already fitted picture.
        drawMatrix.postConcat(suppMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            int vw = getWidth() - getPaddingLeft() - getPaddingRight();
            int vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // A dimension no larger than the view is centred; a larger one moves only when a gap
            // shows at an edge. For example, with vw 400 and a rect from -50 to 300 (width 350),
            // dx = 25 + 50 = 75, giving 25 to 375. With a rect from -500 to 300, dx = 100, so the
            // right edge meets the view's edge.
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            // The correction goes into suppMatrix so the next gesture starts from the clamped
            // position; drawMatrix is then rebuilt from it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        // Called even without a drawable, so the view still receives the current matrix.
        setImageMatrix(drawMatrix);
    }

    /**
     * Whether the picture can still move in the direction of a horizontal drag of dx.
     */
    private boolean canPan(float dx) {
        // At the fitted size or with no drawable, no drag is claimed, so the parent may take it.
        if (!isZoomed() || getDrawable() == null) {
            return false;
        }
        rect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        // Reads drawMatrix as applyMatrix last left it, so the test uses the picture as it is
        // shown.
        drawMatrix.mapRect(rect);
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        // A drag to the right (dx > 0) can continue while the left edge is still off screen; a
        // drag to the left can continue while the right edge lies beyond the view. The half-pixel
        // tolerance treats an edge within rounding of the border as reached. A dx of 0 is tested
        // as leftward.
        return dx > 0 ? rect.left < -0.5f : rect.right > vw + 0.5f;
    }

    /**
     * X position of the previous event, used for the per-move horizontal delta.
     */
    private float lastX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // When already zoomed, blocks parent interception from the first touch, before any
                // move can be taken over.
                if (parent != null && isZoomed()) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While zoomed the pager keeps out of the way until the picture reaches its edge.
                if (parent != null && event.getPointerCount() == 1) {
                    float dx = event.getX() - lastX;
                    // Passing false once the edge is reached lets the parent intercept again and
                    // carry on the swipe.
                    parent.requestDisallowInterceptTouchEvent(canPan(dx));
                }
                lastX = event.getX();
                break;
            default:
                break;
        }
        // Both detectors see every event. The gesture detector's call is written first in the OR
        // so it is never skipped when the scale detector has already handled the event.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        // Any multi-finger event claims the gesture away from the parent.
        if (event.getPointerCount() > 1 && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Falls back to ImageView's own handling only when neither detector consumed the event.
        return handled || super.onTouchEvent(event);
    }

    private void startAnimation(Animation anim) {
        animation = anim;
        // Starting from the current uptime keeps the first step from counting time that passed
        // before the animation began.
        lastFrameTime = SystemClock.uptimeMillis();
        postOnAnimation(animationStep);
    }

    private void stopAnimation() {
        animation = null;
        // Removes any pending step; run also re-checks the field, so a step already dequeued does
        // nothing.
        removeCallbacks(animationStep);
    }

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            // Reads the field once, so the null check and the update work on the same animation.
            Animation anim = animation;
            if (anim == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            long elapsed = now - lastFrameTime;
            lastFrameTime = now;
            // Reposts itself for the next animation frame while update returns true; a false
            // result clears the field and ends the loop.
            if (anim.update(GestureImageView.this, elapsed)) {
                postOnAnimation(this);
            } else {
                animation = null;
            }
        }
    };
}
