/*
 * Pages through PlaceholderFragment instances, one page per item of the news list set through
 * setDataList, with fixed titles for the first three pages. Fragments are created on demand and
 * cached by position.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.fragment.PlaceholderFragment;

import java.util.ArrayList;
import java.util.List;

public class DummyAdapter extends FragmentPagerAdapter {

    private List<PlaceholderFragment> fragments=new ArrayList<>();
    private List<NewsItem> newsList;
    public DummyAdapter(FragmentManager fm, Context ctx) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Fragments are made on first request and cached. A new one is stored at index
        // position, with the list padded as needed, so pages may be requested in any order.
        while (fragments.size()<=position){
            fragments.add(null);
        }
        fragment=fragments.get(position);
        // Example: asking for page 3 first pads the cache to four nulls, then fills index 3 with a
        // new fragment.
        if (fragment==null){
            fragment=new PlaceholderFragment();
            fragments.set(position,(PlaceholderFragment) fragment);
        }
        return fragment;

    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return newsList !=null?newsList.size():0;
    }

    public  void setDataList(List<NewsItem> liveList){
        // Only the reference is stored; the pager learns the new page count when it next calls
        // getCount.
        this.newsList =liveList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past 2 have no title and return null.
        String ss=null;
        switch (position) {
            case 0:
                ss = "PAGE 1";
                break;
            case 1:
                ss = "PAGE 2";
                break;
            case 2:
                ss = "PAGE 3";
                break;
        }
        return ss;
    }
}
