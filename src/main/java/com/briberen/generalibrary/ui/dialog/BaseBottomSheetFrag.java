/*
 * Base bottom-sheet fragment that reports each lifecycle step to GeneraLifeObser and builds its
 * dialog around a content view kept across dialog re-creations. onCreateDialog inflates
 * getLayoutResId and calls initView once, and calls resetView on every creation. It then moves
 * rootView into the new dialog and takes the BottomSheetBehavior from its container, and onStart
 * expands the sheet. A one-shot layout listener hands the first non-zero root size to
 * onRootViewGlobalLayout. Helpers cover toasts, a single progress dialog and clearing click
 * listeners.
 */
package com.briberen.generalibrary.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.GeneraLifeObser;

public abstract class BaseBottomSheetFrag extends BottomSheetDialogFragment {

    protected ProgressDialog progressDialog;
    protected int peekHeight = -1;
    protected Dialog dialog;
    protected BottomSheetBehavior mBehavior;
    protected Context mContext;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Entering steps (attach, create, view creation, start, resume) are reported after super;
        // leaving steps from pause onward are reported before super.
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_CREATED);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= super.onCreateView(inflater, container, savedInstanceState);
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_CREATED_V);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_RESUME);
    }

    @Override
    public void onPause() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_DESTORY_V);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_DETACH);
        // Detach is the final state, so the entry is removed from the observer after reporting it.
        GeneraLifeObser.removeLife(this);
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_START);
        // mBehavior is set in onCreateDialog, which must have run before onStart.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDestroy() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_DESTORY);
        // After super, rootView is taken out of its container so a later onCreateDialog can attach
        // it again.
        super.onDestroy();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = creatBottomSheetDialog(savedInstanceState);
        // rootView survives dialog re-creation, so inflation and initView happen once per fragment
        // instance while resetView runs every time.
        if (rootView == null) {
            rootView = View.inflate(mContext, getLayoutResId(), null);
            initView();
        }
        resetView();
        // A view can have only one parent, so it is detached from the previous dialog's container
        // before setContentView.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        dialog.setContentView(rootView);
        // The parent is the bottom sheet container created by BottomSheetDialog, which carries the
        // behavior; it is made transparent so only rootView's own background shows.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        mBehavior.setHideable(true);
        ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w = rootView.getWidth();
                int h = rootView.getHeight();
                JLog.e("root w=" + w + "  h=" + h);
                // Layout passes with a zero width or height are skipped; the listener removes
                // itself on the first sized pass, so the hook runs once per dialog creation.
                if (w > 0 && h > 0) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    onRootViewGlobalLayout(w, h);
                }
            }
        });
        return dialog;
    }

    protected BottomSheetDialog creatBottomSheetDialog(Bundle savedInstanceState) {
        // An override must still return a BottomSheetDialog, since the result is cast.
        return (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    }

    protected void onRootViewGlobalLayout(int root_w, int root_h) {
    }

    protected int getPeekHight() {
        // Falls back to rootView's height, which is 0 before the first layout.
        return peekHeight > 0 ? peekHeight : rootView.getHeight();
    }

    public String getOwnerName() {
        return "" + this;
    }

    public void resetView() {
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void close(boolean isAnimation) {
        // The animated path hides the sheet first and dismisses 200 ms later; without a behavior
        // it dismisses at once.
        if (isAnimation && mBehavior != null) {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 200);
        } else {
            dismiss();
        }
    }

    public BaseBottomSheetFrag setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        return this;
    }

    protected void toast(String msg) {
        if (!TextUtils.isEmpty(msg)&&getContext()!=null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void toast(@StringRes int msg) {
        if(getContext()!=null)
            try {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    protected void closeProgress() {
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }
    }

    protected void showProgress(String msg) {
        // The previous dialog is dismissed first so only one progress dialog is held;
        // closeProgress dismisses it and clears the field.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void removeClick(View... vs) {
        // Null or empty arrays do nothing, and the single-view form skips null entries.
        if (vs != null && vs.length > 0) {
            for (int i = 0; i < vs.length; i++) {
                removeClick(vs[i]);
            }
        }
    }

    protected void removeClick(View v) {
        if (v != null)
            v.setOnClickListener(null);
    }

    public abstract int getLayoutResId();

    public abstract void initView();
}
