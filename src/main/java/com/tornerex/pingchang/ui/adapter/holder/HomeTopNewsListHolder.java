/*
 * Shows a home item's news entries as a vertical nested RecyclerView, with a divider above it that
 * is hidden for the first block (number 1). Each setData passes the item's list to init. On the
 * first call, init creates the adapter with the click listener; later calls hand the new list to
 * that same adapter. When an entry is tapped, an event is sent through GridsumWebDissector with
 * the entry title and fixed label pairs. SkipUtil then navigates to the tapped NewsItem, carrying
 * the labels as a map. setData needs a non-null item.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.HomeListItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.HomeTopNewsListAdapter;
import com.tornerex.pingchang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTopNewsListHolder extends BaseAbsHolder<HomeListItem> {


    @BindView(R.id.item_home_news_list)
    protected RecyclerView news_list;

    /**
     * This is the value given at construction. Its only use is in init: 1 hides the top divider,
     * and any other value shows it.
     */
    private int number;

    @BindView(R.id.top_divider)
    protected View topDivider;

    private HomeTopNewsListAdapter topNewsAdapter;

    public HomeTopNewsListHolder(Context context, View itemView, int number) {
        super(context, itemView);
        this.number = number;
    }

    @Override
    public void setData(HomeListItem newsItem) {
        init(newsItem.getNewsItemList());
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Both the tracking call and the navigation look up the tapped entry by its position in the
     * current adapter data.
     */
    OnItemInternalClick onNewsClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {

            String title = topNewsAdapter.getItem(position).getNewsTitle();

            //埋点相关
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<String, String>("页面","首页"));
            pairs.add(new Pair<String, String>("栏目","精选"));
            pairs.add(new Pair<String, String>("位置","热门视频"));
            // tempPair is a copy, so the action-type pair goes only to the tracker. The tracker
            // gets four pairs, while the navigation map keeps the three base labels.
            ArrayList<Pair<String, String>> tempPair = new ArrayList<>();
            tempPair.addAll(pairs);
            tempPair.add(new Pair<String, String>("行为类型","点击"));

            // Activity is preferred over fragment. If both are null, no event is sent, but
            // navigation still happens.
            if (activity != null)
                GridsumWebDissector.getInstance().trackEvent(activity,"",title,"",200,tempPair);
            else if (fragment != null)
                GridsumWebDissector.getInstance().trackEvent(fragment,"",title,"",200,tempPair);

            // The three label pairs become a map with unique keys, passed along to SkipUtil.
            HashMap<String,String> map = new HashMap<>();
            for (Pair<String,String> p : pairs){
               map.put(p.first,p.second);
            }

            SkipUtil.skipWithNewsItem(context, topNewsAdapter.getItem(position), map);
        }
    };


    private void init(List<NewsItem> list) {
        if (number == 1) {
            topDivider.setVisibility(View.GONE);
        } else {
            topDivider.setVisibility(View.VISIBLE);
        }
        // A new layout manager and animator are set on every bind and replace the previous ones.
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        news_list.setLayoutManager(llm);
        news_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created and attached only once per holder. After that, a rebind only
        // swaps its data, and the existing click listener stays.
        if (topNewsAdapter == null) {
            topNewsAdapter = new HomeTopNewsListAdapter(context, list).setItemInternalClick(onNewsClick);
            news_list.setAdapter(topNewsAdapter);
        } else {
            topNewsAdapter.setData(list);
        }
    }
}
