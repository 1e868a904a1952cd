/*
 * Turns a list of FocusColumn channels into ViewPager pages, creating one fragment per channel
 * according to its string channel type. handleColumn filters a list down to the fourteen types
 * that getItem has dedicated branches for. getItem builds the fragment, hands it the channel URL
 * and page index, and records a weak reference by position so getFragmentByPos can reach a live
 * page without keeping destroyed ones alive. getItemPosition returns POSITION_NONE, so setData
 * makes the pager drop and rebuild every page.
 */
package com.tornerex.pingchang.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;
import com.tornerex.pingchang.ui.fragment.CommonFragment;
import com.tornerex.pingchang.ui.fragment.CountryFragment;
import com.tornerex.pingchang.ui.fragment.CultureTravelFragment;
import com.tornerex.pingchang.ui.fragment.GalleryFragment;
import com.tornerex.pingchang.ui.fragment.GovStuffFragment;
import com.tornerex.pingchang.ui.fragment.GreatestFragment;
import com.tornerex.pingchang.ui.fragment.HighRiseFragment;
import com.tornerex.pingchang.ui.fragment.LiveFragment;
import com.tornerex.pingchang.ui.fragment.LookBackFragment;
import com.tornerex.pingchang.ui.fragment.NewsListFragment;
import com.tornerex.pingchang.ui.fragment.SpecialFragment;
import com.tornerex.pingchang.ui.fragment.TvFragment;
import com.tornerex.pingchang.ui.fragment.WPBuildingFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Numeric forms of the channel types; getItem and handleColumn switch on the string values
     * directly rather than on these constants.
     */
    public static final int TYPE_HIGH_RISE = 0;
    public static final int TYPE_SIFT = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_BTV = 3;
    public static final int TYPE_LIVE = 4;
    public static final int TYPE_COMMON = 7;
    public static final int TYPE_ACT = 11;
    public static final int TYPE_SPECIAL = 12;
    public static final int TYPE_CITY = 13;
    public static final int TYPE_COUNTRY = 14;
    public static final int TYPE_CULTURE = 15;
    public static final int TYPE_GALLERY = 16;
    public static final int TYPE_BACK = 9;
    public static final int TYPE_WP_BUILDING = 23;

    private List<FocusColumn> list;
    /**
     * Keyed by page position; the weak references let fragments released by
     * FragmentStatePagerAdapter be collected even though the map still has an entry.
     */
    private SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks;
    private int topHeight;

    private TvFragment tv;

    public HomePagerAdapter(FragmentManager fm, List<FocusColumn> data) {
        super(fm);
        this.list = data;
        fragmentWeaks = new SparseArray<>();
    }

    /**
     * Removes unsupported channels in place and returns the same list, so the caller's list is
     * changed too. Decrementing i after a removal rechecks the element that shifted into that
     * slot: for types "0","5","2", "5" is removed at i=1 and "2" is then checked at i=1. Channel
     * types must be non-null, since switching on a null String throws NullPointerException.
     */
    public static List<FocusColumn> handleColumn(List<FocusColumn> data) {
        if (ListUtils.isListValued(data)) {
            for (int i = 0; i < data.size(); i++) {
                switch (data.get(i).getChannelType()) {
                    case "0":
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "15":
                    case "12":
                    case "13":
                    case "14":
                    case "7":
                    case "11":
                    case "16":
                    case "23":
                    case "9":
                        break;
                    default:
                        data.remove(i);
                        i--;
                        break;
                }
            }
        }
        return data;
    }

    @Override
    public Fragment getItem(int position) {
        // Types with no case here get a plain CommonFragment.
        ColumnBaseFragment fragment;
        // Uses the same fourteen string cases as handleColumn.
        switch (list.get(position).getChannelType()) {
            case "0":
                fragment = new HighRiseFragment();
                break;
            case "1":
                fragment = new GreatestFragment();
                break;
            case "2":
                fragment = new NewsListFragment();
                break;
            case "9":
                fragment = new LookBackFragment();
                break;
            case "4":
                fragment = new LiveFragment();
                break;
            case "3":
                fragment = new TvFragment();
                break;
            case "15":
                fragment = new CultureTravelFragment();
                break;
            case "12":
                fragment = new SpecialFragment();
                // Types 12, 14, 7 and 11 get the channel name as a tag.
                fragment.setTag(list.get(position).getChannelName());
                break;
            case "13":
                Bundle city = new Bundle();
                // Government and country pages receive the channel id as a string argument.
                city.putString("channelId", String.valueOf(list.get(position).getChannelId()));
                fragment = new GovStuffFragment();
                fragment.setArguments(city);
                break;
            case "14":
                Bundle country = new Bundle();
                country.putString("channelId", String.valueOf(list.get(position).getChannelId()));
                fragment = new CountryFragment();
                fragment.setTag(list.get(position).getChannelName());
                fragment.setArguments(country);
                break;
            case "7":
                fragment = new CommonFragment();
                fragment.setTag(list.get(position).getChannelName());
                break;
            case "11":
                fragment = new CommonFragment();
                // Type 11 differs from type 7 only by this act flag.
                fragment.setAct(true);
                fragment.setTag(list.get(position).getChannelName());
                break;
            case "16":
                fragment = new GalleryFragment();
                break;
            case "23":
                fragment = new WPBuildingFragment();
                break;
            default:
                fragment = new CommonFragment();
        }
        // Every branch, including the default, gets the channel URL and its pager index.
        fragment.setChannelUrl(list.get(position).getChannelUrl());
        fragment.setIndexInViewPager(position);
        // Overwrites any earlier reference at this position, so after a rebuild the map points at
        // the newest fragment.
        fragmentWeaks.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because the constructor and setData store whatever they are
        // given.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getChannelName();
    }

    public void setData(List<FocusColumn> data) {
        list = data;
        notifyDataSetChanged();
    }

    public ColumnBaseFragment getFragmentByPos(int pos) {
        WeakReference<ColumnBaseFragment> wrf = fragmentWeaks.get(pos);
        // Returns null when no fragment was created at that position, its entry was removed, or it
        // has been garbage-collected.
        return wrf != null ? wrf.get() : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference<ColumnBaseFragment> wrf = fragmentWeaks.get(position);
        // The entry is removed only if it already points at the destroyed fragment or has been
        // cleared; if the slot holds a different live fragment, that newer entry is kept.
        if (wrf != null && (wrf.get() == null || wrf.get() == object)) {
            fragmentWeaks.remove(position);
        }
    }

    /**
     * Returns the index of the first channel whose type equals the given string, or -1 when none
     * matches or the list is empty.
     */
    public int getPosCurrentPage(String type) {
        int page;
        if (getCount() != 0) {
            for (int i = 0; i < getCount(); i++) {
                if (list.get(i).getChannelType().equals(type)) {
                    page = i;
                    return page;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }


    // 模拟viewpager数据刷新机制
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every existing page as removed on
        // notifyDataSetChanged, so each setData call recreates all pages through getItem, even
        // unchanged ones.
        return POSITION_NONE;
    }
}
