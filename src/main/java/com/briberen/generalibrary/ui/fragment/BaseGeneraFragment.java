/*
 * Base support-library fragment that reports each lifecycle step to GeneraLifeObser and sends
 * loading-indicator requests up a chain of IProgressShowing owners. The parent owner is picked in
 * onAttach, where a parent fragment that implements the interface takes precedence over the host
 * context, and it can be replaced through setParentProgressShowing. Show and close requests carry
 * a level and a count: the activity level goes straight up to the parent, the parent level climbs
 * one owner per count, and any request that cannot be forwarded is handled locally. Views are
 * injected by xUtils, and the class also supplies default hooks for back, key, hide and scroll
 * handling that subclasses can override.
 */
package com.briberen.generalibrary.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.IProgressShowing;
import com.briberen.generalibrary.utils.GeneraLifeObser;

import org.xutils.x;

public class BaseGeneraFragment extends Fragment implements IProgressShowing {

    public static final String EX_TITLE = "ex_title";
    public static final String EX_URL = "ex_url";
    public static final String EX_HTML = "ex_html";

    public static final String EX_ID = "ex_id";
    public static final String EX_TYPE = "ex_type";
    public static final String EX_TYPE_NEWS = "ex_type_news";
    public static final String EX_COMMENT_TYPE = "ex_comment_type";
    public static final String EX_NEWS_ITEM = "ex_news_item";
    public static final String EX_COLLECT_ITEM = "ex_collect_item";
    public static final String EX_DATA = "ex_data";

    private ProgressDialog dialog;
    protected IProgressShowing parentProgressShowing;
    protected boolean isParentShowing = true;


    /**
     * Setup callbacks report their state after super returns, while teardown callbacks from
     * onPause onward report before calling super. An observer therefore hears of a setup step only
     * once it has completed, and of a teardown step before the framework performs it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_ATTACH);

        // The parent fragment wins over the activity. If neither implements IProgressShowing, the
        // field keeps its earlier value, which is null on first attach, and requests then fall
        // back to this fragment.
        if (getParentFragment() != null && (getParentFragment() instanceof IProgressShowing)) {
            parentProgressShowing = (IProgressShowing) getParentFragment();
        } else if (context instanceof IProgressShowing) {
            parentProgressShowing = (IProgressShowing) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_START);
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
    public void onDestroy() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_DESTORY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_DETACH);
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // STATE_CREATED_V is sent only after xUtils has injected the view, so observers can rely on the
        // injected views.
        View v = x.view().inject(this, inflater, container);
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_CREATED_V);
        return v;
    }

    /**
     * Local fallback used whenever a request cannot be forwarded; it is empty in this class, so a
     * subclass overrides it to show something, for example by calling showProgress(String).
     */
    protected void showProgress() {
    }

    /**
     * Dismisses and drops the dialog created by showProgress(String); a second call does nothing
     * because the field is then null.
     */
    protected void closeProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    // level -13: activity level, -11: parent level
    @Override
    public boolean showProgress(int level, int pNumber) {
        // Level -13 is passed up unchanged, so each owner forwards it until one has no parent and
        // shows it itself. Level -11 spends one count per hop: with pNumber 2 the parent receives
        // 1 and the grandparent receives 0, so the grandparent shows it locally. Any other level
        // is shown here. The result is always false, and the parents' results are ignored.
        if (level == -13) {
            if (parentProgressShowing != null) {
                parentProgressShowing.showProgress(level, pNumber);
            } else {
                JLog.e("parentProgressShowing is null with level=" + level + " number=" + pNumber);
                showProgress();
            }
        } else if (level == -11) {
            if (pNumber > 0 && parentProgressShowing != null) {
                parentProgressShowing.showProgress(level, pNumber - 1);
            } else {
                JLog.e("showing in self with level=" + level + " number=" + pNumber);
                showProgress();
            }
        } else {
            showProgress();
        }
        return false;
    }

    @Override
    public boolean isProgressShowing(int level, int pNumber) {
        // True if this fragment or any owner above it reports an indicator; the count is passed up
        // unchanged here, unlike in showProgress and closeProgress.
        boolean show = parentProgressShowing != null ? parentProgressShowing.isProgressShowing(level, pNumber) : false;
        return isProgressShowing() || show;
    }

    @Override
    public boolean closeProgress(int level, int pNumber) {
        // Follows the same hops as showProgress(int, int), so a close with the same level and
        // count reaches the owner that showed the indicator, as long as the chain has not changed
        // in between.
        if (level == -13) {
            if (parentProgressShowing != null) {
                parentProgressShowing.closeProgress(level, pNumber);
            } else {
                JLog.e("parentProgressShowing is null with level=" + level + " number=" + pNumber);
                closeProgress();
            }
        } else if (level == -11) {
            if (pNumber > 0 && parentProgressShowing != null) {
                parentProgressShowing.closeProgress(level, pNumber - 1);
            } else {
                closeProgress();
            }
        } else {
            closeProgress();
        }
        return false;
    }

    /**
     * Replaces the owner found in onAttach; a later attach reassigns it if a parent fragment or
     * the context implements IProgressShowing.
     */
    public void setParentProgressShowing(IProgressShowing parentProgressShowing) {
        this.parentProgressShowing = parentProgressShowing;
    }

    public String getOwnerName() {
        // Built by string concatenation from toString(), so the result is never null.
        return "" + this;
    }

    /**
     * Only one dialog is held: an existing one is dismissed before it is replaced, so repeated
     * calls do not stack dialogs. The current activity is used as the dialog context.
     */
    protected void showProgress(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * Own state fed into isProgressShowing(int, int); it is false here regardless of the dialog,
     * which isShowing checks instead.
     */
    protected boolean isProgressShowing() {
        return false;
    }

    /**
     * @param pNumber 父亲的个数
     */
    protected void showParentProgress(int pNumber) {
        // Same hop rule as level -11 in showProgress(int, int): with pNumber 1, a
        // BaseGeneraFragment parent receives 0 and shows its own indicator. With pNumber 0 or no
        // parent, the indicator is shown here.
        if (pNumber > 0 && parentProgressShowing != null) {
            parentProgressShowing.showProgress(-11, pNumber - 1);
        } else {
            JLog.e("showing in self with level=-11 number=" + pNumber);
            showProgress();
        }
    }

    public void setParentShowing(boolean showing) {
        isParentShowing = showing;
    }

    /**
     * 显示父Fragment的loading提示。
     */
    protected void showParentProgress() {
        // A count of 1 targets the direct parent.
        showParentProgress(1);
    }

    protected void showActivityProgress() {
        // Sends level -13 with count 0 to the parent, which keeps forwarding it unchanged; without
        // a parent, it falls back to the local hook.
        if (null == parentProgressShowing) {
            JLog.e("parentProgressShowing is null with activity level");
            showProgress();
        } else {
            parentProgressShowing.showProgress(-13, 0);
        }
    }

    public boolean isShowing() {
        // Reflects only the dialog from showProgress(String), not indicators shown by overridden
        // hooks or by parents.
        return dialog != null && dialog.isShowing();
    }

    /**
     * Called by CustomFragmentChangeHelper as it hides this fragment; empty by default.
     */
    public void onToHided() {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    /**
     * 对于android 默认的后退按钮或返回手势,默认返回false
     *
     * @return true代表拦截，false代表不拦截
     */
    public boolean onBackPressed() {
        return false;
    }

    protected void toast(String str) {
        // Skipped when the fragment is not attached, since getContext() then returns null.
        if (getContext() != null) {
            Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
        }
    }

    protected void toast(@StringRes int strRes) {
        if (getContext() != null) {
            Toast.makeText(getContext(), strRes, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 返回当前fragment中可以滑动的view
     */
    public View getScrolledView() {
        // Null means there is no scrollable view to report.
        return null;
    }

    /**
     * 返回当前fragment中可以滑动的view是否滚动内容不在顶端
     */
    public boolean canScrollUp(MotionEvent e) {
        // The scroll defaults report the content as resting at both the top and the bottom edge.
        return false;
    }

    /**
     * 返回当前fragment中可以滑动的view是否滚动内容不在底端
     */
    public boolean canScrollDown(MotionEvent e) {
        return false;
    }

}
