package com.bupt.library.pinch2zoom;

/**
 * Receives the moves of a FlingAnimation.
 */
public interface FlingAnimationListener {
    void onMove(float x, float y);

    void onComplete();
}
