package com.bupt.library.pinch2zoom;

/**
 * One step of an animation run on a GestureImageView.
 */
public interface Animation {
    /**
     * @param imageView   the view being animated
     * @param timeElapsed milliseconds since the previous step
     * @return true while the animation has more steps
     */
    boolean update(GestureImageView imageView, long timeElapsed);
}
