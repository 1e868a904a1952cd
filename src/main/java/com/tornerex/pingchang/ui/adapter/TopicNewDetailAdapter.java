/*
 * Pages through the sub-topics of a topic, one SubTopicNewsListFragment per TopicSubBean, with a
 * shortened sub-topic title as each page title. As a FragmentStatePagerAdapter it may drop and
 * recreate page fragments, and each new fragment replaces the weak reference kept for its
 * position.
 */
package com.tornerex.pingchang.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;

import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.beans.TopicSubBean;
import com.tornerex.pingchang.ui.fragment.SubTopicNewsListFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 *  新专题详情adapter
 */

public class TopicNewDetailAdapter extends FragmentStatePagerAdapter{

    private List<TopicSubBean> subTopicList;
    private SparseArray<WeakReference<SubTopicNewsListFragment>> fragmentWeaks;

    public TopicNewDetailAdapter(FragmentManager fm, List<TopicSubBean> list) {
        super(fm);
        subTopicList = list;
        fragmentWeaks = new SparseArray<>();
    }

    public void setSubTopicList(List<TopicSubBean> list){
        subTopicList = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        SubTopicNewsListFragment fragment = new SubTopicNewsListFragment();
        fragment.setTopicData(subTopicList.get(position));
        fragment.setIndexInViewPager(position);
        // A weak reference lets the pager free the fragment even though it is still indexed here
        // by position.
        fragmentWeaks.put(position,new WeakReference<SubTopicNewsListFragment>(fragment));
        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles longer than 6 characters are cut; e.g. a 9-character title shows its first 6
        // characters plus "...", and a null or empty title shows as empty.
        return TextUtils.isEmpty(subTopicList.get(position).getSubTopicTitle())?"":subTopicList.get(position).getSubTopicTitle().length()<=6?
                subTopicList.get(position).getSubTopicTitle():subTopicList.get(position).getSubTopicTitle().substring(0,6)+"...";
    }

    @Override
    public int getCount() {
        // A list that ListUtils.isListValued rejects counts as 0 pages, so getItem is never
        // reached for it.
        return ListUtils.isListValued(subTopicList)?subTopicList.size():0;
    }
}
