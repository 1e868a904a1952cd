package com.bigkoo.convenientbanner.recyler;

import android.view.View;

/**
 * A pool of idle page views for reuse.
 */
public interface IRecyler {
    /**
     * @return an idle view taken out of the pool, or null when it is empty
     */
    View getIdleView();

    void AddToIdelViews(View view);
}
