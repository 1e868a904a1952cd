/*
 * Base for list holders whose data implements IListShowData. It adds what rows take from their
 * screen: the hosting activity and fragment, an anchor id, an image click listener and key-value
 * pairs. Callers set these through the setters after construction. setItemMode accepts a mode
 * value but does nothing at this level.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;

public abstract class BaseAbsHolder<T extends IListShowData> extends BaseRecylerHolder<T> {
    public static final int ITEMMODE_NORMAL = 0;

    public static final int ITEMMODE_FIRST = -10;

    public static final int ITEMMODE_LAST = -11;

    public static final int ITEMMODE_SINGLE = -12;

    protected BaseActivity activity;

    protected BaseFragment fragment;

    protected String anchorId;

    protected OnImageClickListener listener;

    protected ArrayList<Pair<String, String>> pairs;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Copies into a new list, so later changes to the caller's list don't reach this holder, and
     * null gives an empty list. Until this is called, pairs is null.
     */
    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = new ArrayList<>();
        if (pairs != null) {
            this.pairs.addAll(pairs);
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public BaseAbsHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public void setItemMode(int itemMode) {
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Offers two forms: the url alone, or the url together with a list of LocalMedia.
     */
    public interface OnImageClickListener {
        void onClick(String url);

        void onClick(String url, ArrayList<LocalMedia> medias);
    }
}
