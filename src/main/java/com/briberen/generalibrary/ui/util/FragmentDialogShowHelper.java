package com.briberen.generalibrary.ui.util;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;

/**
 * Defers showing dialogs while the host is not resumed. Committing after state is saved throws, so
 * requests are queued and shown on the next onResume.
 */
public class FragmentDialogShowHelper {

    /**
     * Keyed by tag, so a later request with the same tag replaces the queued one. Queued dialogs
     * are held until shown or until onDestory.
     */
    private ArrayMap<String, DialogFragment> list = new ArrayMap<>();
    private boolean isResuming;

    public FragmentDialogShowHelper() {

    }

    public void onResume(@NonNull FragmentManager manager) {
        isResuming = true;
        if(list != null && list.size() > 0) {
            // The queue is cleared after the pass, so each entry is shown at most once.
            for (int i = 0; i < list.size(); i++) {
                DialogFragment wdf = list.valueAt(i);
                if(wdf != null) {
                    showDialogs(manager, wdf, list.keyAt(i));
                }
            }
            list.clear();
        }
    }

    public void onSaveState() {
        isResuming = false;
    }

    public void onPause() {
        isResuming = false;
    }

    public void onDestory() {
        list.clear();
        // After this, requests made while not resuming are dropped.
        list = null;
    }

    public void showDialog(@NonNull FragmentManager manager, @NonNull DialogFragment fragment, @NonNull String tag) {
        if(isResuming) {
            showDialogs(manager,fragment,tag);
        } else if(list != null) {
            list.put(tag,fragment);
        }
    }

    private void showDialogs(@NonNull FragmentManager manager, @NonNull DialogFragment fragment, @NonNull String tag) {
        // An already added fragment is only unhidden; show() would add it a second time.
        if(fragment.isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            if(fragment.isHidden()) {
                ft.show(fragment);
            }
            ft.commit();
        } else {
            fragment.show(manager,tag);
        }
    }

    public boolean isResuming() {
        return isResuming;
    }
}
