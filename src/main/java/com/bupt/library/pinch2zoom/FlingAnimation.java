/*
 * Computes one frame of a decaying fling. Each update moves by velocity times elapsed seconds,
 * multiplies both velocities by factor, and reports the move to the listener.
 */
package com.bupt.library.pinch2zoom;

public class FlingAnimation implements Animation {

    private float factor = 0.85f;
    private float velocityX;
    private float velocityY;
    private float threshold = 10.0f;

    private FlingAnimationListener listener;

    @Override
    public boolean update(GestureImageView imageView, long timeElapsed) {

        boolean hasNext;
        // timeElapsed is in milliseconds, so velocities are in pixels-style units per second.
        float elapsed = (float)timeElapsed / 1000.0f;

        float dx = velocityX * elapsed;
        float dy = velocityY * elapsed;

        velocityX *= factor;
        velocityY *= factor;

        // Motion continues only while both axes stay above threshold. With factor 0.85, threshold
        // 10 and velocities 100 and 20, the y speed goes 17, 14.45, 12.28, 10.44, 8.87, so the
        // fifth update returns false and calls onComplete.
        hasNext = (Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold);

        if (listener != null) {
            listener.onMove(dx, dy);
            if (! hasNext) {
                listener.onComplete();
            }
        }

        return hasNext;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
