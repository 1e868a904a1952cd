/*
 * Home page row that shows hot videos in a horizontal RecyclerView, with a link to more. setData
 * stores the row item and passes its news list to init. On first use, init creates a
 * HomeHotVideoContentAdapter; after that, it hands the existing adapter the new list. Tapping a
 * card sends a tracking event through GridsumWebDissector and opens the item through SkipUtil.
 * Tapping more opens VideoActivity with the cached hot video URL.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.HomeListItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.activities.VideoActivity;
import com.tornerex.pingchang.ui.adapter.HomeHotVideoContentAdapter;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.UiListMarginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeHotVideoHolder extends BaseAbsHolder<HomeListItem> {

    @BindView(R.id.home_item_title_more)
    protected CustomFontTextView more_cv;
    @BindView(R.id.item_home_hot_video_list)
    protected RecyclerView video_list;
    //视频列表

    private HomeHotVideoContentAdapter hotVideoAdapter;
    private HomeListItem homeListItem;

    public HomeHotVideoHolder(Context context, View itemView, OnHotVideoSelectListener listener) {
        super(context, itemView);
        this.listener = listener;
    }

    public interface OnHotVideoSelectListener{
        public void OnHotVideoSelect();
    }

    private OnHotVideoSelectListener listener;

    @Override
    public void setData(HomeListItem newsItem) {
        homeListItem = newsItem;
        init(newsItem.getNewsItemList());
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    private void init(List<NewsItem> list){

        // Padding and the layout manager are reset on every bind. The padding uses the
        // bottom-margin dimension on the left, right and bottom, with none on top.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.item_list_margin_bottom);
        video_list.setPadding(padding,0,padding,padding);

        LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        video_list.setLayoutManager(manager);
        video_list.setItemAnimator(new DefaultItemAnimator());
        // The margin helper and the adapter are set up only on the first bind, so the horizontal
        // margin is applied once per holder. Later binds only swap the adapter's data.
        if (hotVideoAdapter == null){
            UiListMarginUtils  margin = new UiListMarginUtils();
            margin.setHorMargin(context,video_list,R.dimen.item_list_margin_left);
            hotVideoAdapter = new HomeHotVideoContentAdapter(context,list).setItemInternalClick(onHotVideoClick);
            video_list.setAdapter(hotVideoAdapter);
        }else {
            hotVideoAdapter.setData(list);
        }
    }

    @OnClick(R.id.home_item_title_more)
    public void MoreClick(View view){
        // Opens the list of hot videos only when a hot video URL is cached.
        if (!TextUtils.isEmpty(Cache.getInstance().getHotVideoUrl())){

            Intent intent = new Intent(context,VideoActivity.class);
            // The cached URL is passed to VideoActivity under the ex_html key.
            intent.putExtra("ex_html", Cache.getInstance().getHotVideoUrl());
            context.startActivity(intent);
        }

    }



    /**
     * Card taps arrive here from the adapter together with the adapter position. A NO_POSITION tap
     * is dropped before getItem could be called with it.
     */
    OnItemInternalClick onHotVideoClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parentV, View view, int pos) {
            if (pos == RecyclerView.NO_POSITION) return;
            String title = hotVideoAdapter.getItem(pos).getNewsTitle();
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<String, String>("页面", "首页"));
            pairs.add(new Pair<String, String>("栏目", "精选"));
            pairs.add(new Pair<String, String>("位置", "热门视频"));
            // Tracking gets the page, column and position pairs plus the click action type; the
            // navigation map gets only those first three.
            ArrayList<Pair<String, String>> tempPair = new ArrayList<>();
            tempPair.addAll(pairs);
            tempPair.add(new Pair<String, String>("行为类型", "点击"));
            if (activity != null) {
                GridsumWebDissector.getInstance().trackEvent(activity, "", title, "", 200, tempPair);
            } else if (fragment != null) {
                GridsumWebDissector.getInstance().trackEvent(fragment, "", title, "", 200, tempPair);
            }
            HashMap<String, String> map = new HashMap<>();
            for (Pair<String, String> p: pairs){
                map.put(p.first,p.second);
            }
            // The result of the jump is not checked, so a failed jump gives no feedback here.
            SkipUtil.skipWithNewsItem(context, hotVideoAdapter.getItem(pos), map);
        }
    };


}
