/*
 * Switches a single container view between fragments so that the helper's current fragment is the
 * one shown. Each switch hides the fragment shown last and calls its onToHided hook. It then shows
 * the new fragment if it is already added, or adds it to the container otherwise, and records it
 * as current. Fragments are either added untagged with an asynchronous commit, or under a
 * position-based tag with an immediate commit, and getFragmentByTag can later look them up by that
 * position.
 */
package com.briberen.generalibrary.ui.util;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.fragment.BaseGeneraFragment;
import com.briberen.generalibrary.utils.OtherUtils;

public class CustomFragmentChangeHelper<T extends BaseGeneraFragment> {
    @IdRes
    private int contentId;
    private int tagCount = 1;

    /**
     * Last fragment passed to a completed switch; used to reject repeats and to know what to hide.
     */
    private T showingFragment;

    public CustomFragmentChangeHelper(@IdRes int contentId) {
        this.contentId = contentId;
    }

    public void showFragment(T fragment, FragmentManager fragmentManager) {
        // A null fragment or the one already shown is logged and ignored, so no transaction is
        // started.
        if (fragment == null || showingFragment == fragment) {
            JLog.e("show fragment faile fragment :" + fragment + "  showingFragment:" + showingFragment);
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (showingFragment != null && showingFragment.isAdded()) {
            ft.hide(showingFragment);
            showingFragment.onToHided();
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(contentId, fragment);
        }
        // commit() only schedules the transaction, so the new fragment may not yet report
        // isAdded() when this returns, while showingFragment is updated at once.
        ft.commit();

        showingFragment = fragment;
        JLog.e("show fragment->" + fragment);
    }

    public T getFragmentByTag(FragmentManager fragmentManager, int pos) {
        // Same tag scheme as the tagged showFragment, so this finds a fragment added with that
        // pos. Each pos maps to its own name position, pos + 1.
        String tag = OtherUtils.makeFragmentName(contentId, getNamePos(pos));
        // Returns null when no fragment carries that tag.
        return (T) fragmentManager.findFragmentByTag(tag);
    }

    public void showFragment(T fragment, FragmentManager fragmentManager, int pos) {
        showFragment(fragment, fragmentManager, OtherUtils.makeFragmentName(contentId, getNamePos(pos)));

    }

    private void showFragment(T fragment, FragmentManager fragmentManager, String tag) {
        if (fragment == null || showingFragment == fragment) {
            JLog.e("show fragment faile fragment :" + fragment + "  showingFragment:" + showingFragment);
            return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (showingFragment != null && showingFragment.isAdded()) {
            ft.hide(showingFragment);
            showingFragment.onToHided();
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            // The tag is applied only when the fragment is first added; an already-added fragment
            // keeps the tag it had.
            ft.add(contentId, fragment, tag);
        }
        // Runs the transaction at once and tolerates an already-saved state, so a tag lookup right
        // after this call can find the fragment.
        ft.commitNowAllowingStateLoss();

        showingFragment = fragment;
        JLog.e("show fragment->" + fragment);
    }

    /**
     * Shifts pos by one, for example pos 0 becomes name position 1.
     */
    private int getNamePos(int pos) {
        return pos + 1;
    }

    public T getShowingFragment() {
        return showingFragment;
    }
}
