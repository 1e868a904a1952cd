/*
 * Shows one of three states over other content: a loading row whose image spins with an animation,
 * a failure row with an image and text that can take a click listener, or a plain hint text. Every
 * constructor inflates the layout into this view and, through init, starts in the loading state.
 * Callers then switch states with the show and hide methods. Each of these sets the failure row
 * and hint visibility and starts or stops the spinner, so the latest call decides what is seen.
 */
package com.tornerex.pingchang.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerex.pingchang.R;

public class LoadingView extends LinearLayout {

    private TextView mLoadingTV, mFailureTV, mHintTV;
    private LinearLayout mLoadingLL, mFailureLL;
    private ImageView mProgressBarIV, mFailureIV;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so all view fields are set before any public method can use
     * them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.loading_view, this);

        mLoadingTV = (TextView) findViewById(R.id.loadingview_tv_loading);
        mLoadingLL = (LinearLayout) findViewById(R.id.loadingview_ll_loading);
        mProgressBarIV = (ImageView) findViewById(R.id.loadingview_iv_progressbar);

        mFailureTV = (TextView) findViewById(R.id.loadingview_tv_failure);
        mFailureLL = (LinearLayout) findViewById(R.id.loadingview_ll_failure);
        mFailureIV = (ImageView) findViewById(R.id.loadingview_iv_failure);

        mLoadingLL.setVisibility(View.VISIBLE);
        mFailureLL.setVisibility(View.GONE);

        mHintTV = (TextView) findViewById(R.id.loadingview_tv_hint);
        mHintTV.setVisibility(View.GONE);

        showProgressBar(true);
    }

    /**
     * Starting the spinner reloads the rotation animation each time, and stopping clears it. The
     * loading row goes INVISIBLE rather than GONE, so it keeps its space in the layout while
     * hidden.
     */
    private void showProgressBar(boolean isRotating) {
        if (mProgressBarIV != null) {
            if (isRotating) {
                Animation ani = AnimationUtils.loadAnimation(getContext(), R.anim.load_more_refresh);
                mProgressBarIV.startAnimation(ani);
            } else {
                mProgressBarIV.clearAnimation();
            }
            mLoadingLL.setVisibility(isRotating ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Covers the loading and failure texts only, so the hint text keeps its own colour.
     */
    public void setTextColor(int color) {
        mFailureTV.setTextColor(color);
        mLoadingTV.setTextColor(color);
    }

    private void setLoadingText(String displayText) {
        mLoadingTV.setText(displayText);
    }

    private void setFailureText(String displayText) {
        mFailureTV.setText(displayText);
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        mFailureLL.setVisibility(View.GONE);
        mHintTV.setVisibility(View.GONE);
        showProgressBar(true);
    }

    /**
     * Leaves this view's own visibility alone, so after hideLoading the failure row stays unseen.
     * The int overload below makes the view visible first.
     */
    public void showFailureFace(String displayText) {
        mFailureTV.setText(displayText);
        mFailureLL.setVisibility(View.VISIBLE);
        mHintTV.setVisibility(View.GONE);
        showProgressBar(false);
    }

    public void showTryAgain() {
        mFailureTV.setText(R.string.loading_try_again);
        mFailureLL.setVisibility(View.VISIBLE);
        mHintTV.setVisibility(View.GONE);
        showProgressBar(false);
    }

    public void showFailureFace(int displayTextResId) {
        setVisibility(View.VISIBLE);
        showFailureFace(getContext().getString(displayTextResId));
    }

    /**
     * Also swaps the failure image, and like the String overload it leaves this view's own
     * visibility as it is.
     */
    public void showFailureFace(int failureFaceResId, String displayText) {
        showProgressBar(false);
        mFailureLL.setVisibility(View.VISIBLE);
        mFailureIV.setImageResource(failureFaceResId);
        mFailureTV.setText(displayText);
        mHintTV.setVisibility(View.GONE);
    }

    public void showHintText(String hint) {
        showProgressBar(false);
        mFailureLL.setVisibility(View.GONE);
        mHintTV.setVisibility(View.VISIBLE);
        mHintTV.setText(hint);
    }

    public void showNoDataHint() {
        String hint = getContext().getString(R.string.loading_no_data);
        showHintText(hint);
    }

    /**
     * Hides the whole view and stops the spinner. The failure row keeps its visibility until
     * showLoading sets it to GONE.
     */
    public void hideLoading() {
        setVisibility(View.GONE);
        showProgressBar(false);
        mHintTV.setVisibility(View.GONE);
    }

    public void hideFailureFace() {
        mFailureLL.setVisibility(View.GONE);
        mHintTV.setVisibility(View.GONE);
    }

    public void setOnFailureFaceClickListener(OnClickListener listener) {
        mFailureLL.setOnClickListener(listener);
    }
}
