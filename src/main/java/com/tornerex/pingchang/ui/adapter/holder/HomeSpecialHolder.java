/*
 * Shows a fixed-title section with a horizontal list of news items and a "more" link. setData
 * rebuilds the list layout and creates the adapter once, then reuses it by swapping its data. Item
 * clicks are tracked and then passed to SkipUtil with the section's labels; "more" clicks go to
 * the listener.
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
import butterknife.OnClick;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.HomeListItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.HomeHotVideoContentAdapter;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.UiListMarginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeSpecialHolder extends BaseAbsHolder<HomeListItem> {
    @BindView(R.id.home_item_title_title)
    protected CustomFontTextView title;
    @BindView(R.id.home_item_title_more)
    protected CustomFontTextView more_cv;
    @BindView(R.id.item_home_hot_video_list)
    protected RecyclerView video_list;
    private HomeListItem homeListItem;
    private HomeHotVideoContentAdapter hotVideoAdapter;
    private OnSpecialSelectMoreListener listener;
    /**
     * Guards against NO_POSITION, which can arrive while the list is changing.
     */
    OnItemInternalClick onHotVideoClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            if (position == RecyclerView.NO_POSITION) return;
            String title = hotVideoAdapter.getItem(position).getNewsTitle();
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<>("页面", "首页"));
            pairs.add(new Pair<>("栏目", "精选"));
            pairs.add(new Pair<>("位置", "热门视频"));
            // The tracked event adds the action-type pair to the three location pairs. The map
            // passed to SkipUtil holds only those three location pairs.
            ArrayList<Pair<String, String>> tempPair = new ArrayList<>();
            tempPair.addAll(pairs);
            tempPair.add(new Pair<>("行为类型", "点击"));
            if (activity != null) {
                GridsumWebDissector.getInstance().trackEvent(activity, "", title, "", 200, tempPair);
            } else {
                if (fragment != null) {
                    GridsumWebDissector.getInstance().trackEvent(fragment, "", title, "", 200, tempPair);

                }
            }
            HashMap<String, String> map = new HashMap<String, String>();
            for (Pair<String, String> p : pairs) {
                map.put(p.first, p.second);
            }
            SkipUtil.skipWithNewsItem(context, hotVideoAdapter.getItem(position), map);
        }
    };

    public HomeSpecialHolder(Context context, View itemView, OnSpecialSelectMoreListener listener) {
        super(context, itemView);
        this.listener = listener;
    }

    @Override
    public void setData(HomeListItem newsItem) {
        // The item is stored, and its news list drives the horizontal adapter.
        homeListItem = newsItem;
        init(newsItem.getNewsItemList());
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    private void init(List<NewsItem> list) {
        title.setText("热门专题");
        // The same dimension is used for the left, right and bottom padding; the top padding is
        // zero.
        int pa = context.getResources().getDimensionPixelOffset(R.dimen.item_list_margin_bottom);
        video_list.setPadding(pa, 0, pa, pa);
        // A new layout manager and animator are set on every bind, even when the adapter is
        // reused.
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        video_list.setLayoutManager(manager);
        video_list.setItemAnimator(new DefaultItemAnimator());
        // The margin helper and the click callback are set up only when the adapter is first
        // created. Later binds just replace the adapter's data.
        if (hotVideoAdapter == null) {
            new UiListMarginUtils().setHorMargin(context, video_list, R.dimen.item_list_margin_left);
            hotVideoAdapter = new HomeHotVideoContentAdapter(context, list).setItemInternalClick(onHotVideoClick);
            video_list.setAdapter(hotVideoAdapter);
        } else {
            hotVideoAdapter.setData(list);
        }
    }

    @OnClick(R.id.home_item_title_more)
    public void MoreClick(View view) {
        if (listener != null) {
            listener.OnSpecialSelectMore();
        }
    }

    public void setListener(OnSpecialSelectMoreListener listener) {
        this.listener = listener;
    }

    public interface OnSpecialSelectMoreListener {
        void OnSpecialSelectMore();
    }
}
