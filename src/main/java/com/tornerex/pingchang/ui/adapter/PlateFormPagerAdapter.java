/*
 * Supplies one column page per FocusColumn to a ViewPager through FragmentStatePagerAdapter.
 * getItem picks a fragment class and an argument bundle from the column's channelType string, then
 * passes in the channel URL and page index. It also records a weak reference by position, so
 * getFragmentByPos can reach a live page, and destroyItem drops that reference again.
 * getItemPosition returns POSITION_NONE, so setData followed by notifyDataSetChanged rebuilds
 * every page from the new list. is_mine reaches a page's arguments only if it is set before that
 * page is created.
 */
package com.tornerex.pingchang.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.ui.fragment.ApplyFragment;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;
import com.tornerex.pingchang.ui.fragment.ReportFragment;
import com.tornerex.pingchang.ui.fragment.ShareFragment;
import com.tornerex.pingchang.ui.fragment.TvFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlateFormPagerAdapter extends FragmentStatePagerAdapter {
    //申请回复栏目
    public final static int TYPE_APPLY = 0;
    //我要打赏栏目
    public final static int TYPE_REWARD = 1;
    //分享栏目
    public final static int TYPE_SHARE = 2;
    //我要申报栏目
    public final static int TYPE_REPORT = 3;
    //互动栏目
    public final static int TYPE_HUDONG = 4;
    //投稿栏目
    public final static int TYPE_CONTRIBUTE = 5;


    /**
     * Replaced wholesale by setData and read on each getItem, getCount and getPageTitle call.
     */
    private List<FocusColumn> list;

    /**
     * Weak references keyed by page position, so this map does not keep destroyed fragments alive.
     */
    private SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks;
    /**
     * Read only in getItem; when false, no "is_mine" key is added to the bundle at all.
     */
    private boolean is_mine;
    private int topHeight;

    public boolean isIs_mine() {
        return is_mine;
    }

    public void setIs_mine(boolean is_mine) {
        this.is_mine = is_mine;
    }

    private FocusColumn specail;
    private FocusColumn anchor;
    private TvFragment tv;

    public PlateFormPagerAdapter(FragmentManager fm, List<FocusColumn> list) {
        super(fm);
        this.list = list;
        fragmentWeaks = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBaseFragment f;
        // Types "0" and "3" both use ApplyFragment, and "3" adds "my". Types "1", "2" and "4" use
        // ShareFragment, told apart by the "reward" and "hudong" extras. Type "5" is the 投稿 page.
        switch (list.get(position).getChannelType()) {
            case "0":
                //申请
                Bundle bundle1 = new Bundle();
                // The key is put only when true, so a page sees an absent key rather than false.
                if (is_mine) {
                    bundle1.putBoolean("is_mine", is_mine);
                }
                f = new ApplyFragment();
                f.setArguments(bundle1);
                break;
            case "1":
                //我要打赏
                Bundle bundle2 = new Bundle();
                bundle2.putString("reward", "reward");
                if (is_mine) {
                    bundle2.putBoolean("is_mine", is_mine);
                }
                f = new ShareFragment();
                f.setArguments(bundle2);
                break;

            case "2":
                //分享
                Bundle bundle3 = new Bundle();
                if (is_mine) {
                    bundle3.putBoolean("is_mine", is_mine);
                }
                f = new ShareFragment();
                f.setArguments(bundle3);
                break;
            case "3":
                //我要申报
                Bundle bundle4 = new Bundle();
                bundle4.putString("my", "my");
                if (is_mine) {
                    bundle4.putBoolean("is_mine", is_mine);
                }
                f = new ApplyFragment();
                f.setArguments(bundle4);

                break;
            case "4":
                //互动
                Bundle bundle5 = new Bundle();
                bundle5.putString("hudong", "hudong");
                if (is_mine) {
                    bundle5.putBoolean("is_mine", is_mine);
                }
                f = new ShareFragment();
                f.setArguments(bundle5);
                break;
            // Type "5" gets no argument bundle, so is_mine is not passed to this page.
            case "5":
                //投稿
                f = new ReportFragment();
                break;
            // Any unknown channelType falls back to an ApplyFragment with no arguments.
            default:
                //申请
                f = new ApplyFragment();
                break;
        }
        // Every branch reaches this point, so each page gets its channel URL and its index.
        f.setChannelUrl(list.get(position).getChannelUrl());
        f.setIndexInViewPager(position);
        // Overwrites any earlier entry for this position, so the map holds the newest fragment
        // made for each index.
        fragmentWeaks.put(position, new WeakReference<ColumnBaseFragment>(f));
        return f;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getChannelName();
    }

    public void setData(List<FocusColumn> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ColumnBaseFragment getFragmentByPos(int pos) {
        WeakReference<ColumnBaseFragment> wrf = fragmentWeaks.get(pos);
        // Returns null when no page was created at this position, when its entry was removed, or
        // when the fragment has been garbage collected.
        return wrf != null ? wrf.get() : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference<ColumnBaseFragment> wrf = fragmentWeaks.get(position);
        // The entry is removed only if it points to the fragment being destroyed or to one already
        // collected, so a newer fragment created for the same position keeps its entry.
        if (wrf != null && (wrf.get() == null || wrf.get() == object)) {
            fragmentWeaks.remove(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone after
        // notifyDataSetChanged, so pages are recreated from the current list instead of reused.
        return POSITION_NONE;
    }

    /**
     * Returns the first index whose channelType equals type, or -1 when none matches or the list
     * is empty; for example, types "0","2","2" with "2" give 1.
     */
    public int getPosCurrentPage(String type) {
        if (getCount() == 0) {
            return -1;
        }
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getChannelType().equals(type)) {
                return i;
            }
        }
        return -1;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }
}
