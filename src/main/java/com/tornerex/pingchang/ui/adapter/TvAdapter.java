/*
 * Serves one TvLivingFragment per live channel, each given that channel's live programme list and
 * its page index. setData swaps in the channel list and bumps dataVersion. Because getItemPosition
 * always returns POSITION_NONE and getItemId mixes in that version, each refresh makes the pager
 * build fresh fragments instead of reusing ones tagged for the old data.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.tornerex.pingchang.beans.FChannel;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;
import com.tornerex.pingchang.ui.fragment.TvLivingFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 广播通用适配器
 */

public class TvAdapter extends FragmentPagerAdapter {

    //数据
    private ArrayList<FChannel> channels;
    //fragmentweak
    private SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks;
    private boolean isParentShowing;
    /**
     * Holds whichever fragment getItem created last, which need not be the page on screen.
     */
    private TvLivingFragment tvLivingFragment;
    //数据版本, 每次setData递增, 使页面的fragment tag随数据变化
    private long dataVersion;

    public TvAdapter(FragmentManager fm, Context context, ArrayList<FChannel> channels) {
        super(fm);
        this.channels=channels;
        fragmentWeaks = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        tvLivingFragment = new TvLivingFragment();
        tvLivingFragment.setChannelUrl(channels.get(position).getLiveProgrammeList());
        tvLivingFragment.setIndexInViewPager(position);
        // The weak reference lets getFragmentByPos find the page without keeping it alive.
        fragmentWeaks.put(position,new WeakReference<ColumnBaseFragment>(tvLivingFragment));
        return tvLivingFragment;
    }

    public ColumnBaseFragment getFragmentByPos(int pos){
        WeakReference<ColumnBaseFragment> wrf = fragmentWeaks.get(pos);
        // Returns null when no fragment was created for that position or it has been garbage
        // collected.
        return wrf != null ? wrf.get() : null;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    public void setData(ArrayList<FChannel> channels) {
        this.channels = channels;
        dataVersion++;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The version sits in the high 32 bits and the position in the low bits; e.g. version 2
        // and position 3 give 8589934595.
        return (dataVersion << 32) | position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getChannelName();
    }

    public void setParentShowing(boolean parentShowing) {
        isParentShowing=parentShowing;
    }

    public TvLivingFragment getTvLivingFragment(){
        return tvLivingFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
