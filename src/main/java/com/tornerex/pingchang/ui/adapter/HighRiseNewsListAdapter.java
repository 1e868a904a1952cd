/*
 * Feeds a RecyclerView from a list of HighRiseNewsInfo rows that all use one layout holding both a
 * news block and a "load more" block. On each bind, onBindViewHolder hides both blocks and the
 * play/voice badge, then shows one block according to the row's type. Type 1 fills title, time and
 * image from a NewsItem, LiveItem or TopicItem, and a tap opens the matching detail screen. Type 2
 * shows a fixed label, and a tap opens HighRiseMoreActivity with the row's more URL. Rows of any
 * other type stay blank, and setDataList swaps the whole list and redraws every row.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.HighRiseNewsInfo;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.TopicItem;
import com.tornerex.pingchang.ui.activities.HighRiseMoreActivity;
import com.tornerex.pingchang.ui.activities.LivingActivity;
import com.tornerex.pingchang.ui.activities.NewesDetailActivity;
import com.tornerex.pingchang.ui.activities.TopicDetailActivity;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.List;

public class HighRiseNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two values are compared with HighRiseNewsInfo.getType() inside onBindViewHolder; they
     * are not RecyclerView view types.
     */
    public static final int NEWS_TYPE = 1;
    public static final int LOAD_MORE_TYPE = 2;
    private List<HighRiseNewsInfo> dataList;
    private Context ctx;

    public HighRiseNewsListAdapter(Context ctx, List<HighRiseNewsInfo> dataList) {
        this.ctx = ctx;
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default view type, so every row gets the same layout from onCreateViewHolder
        // and the news/more split happens through visibility at bind time.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return null != dataList ? dataList.size() : 0;
    }

    /**
     * Returns the last index of the new list, or -1 when that list is null or empty. All rows are
     * refreshed.
     */
    public int setDataList(List<HighRiseNewsInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
        return getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both row kinds; its news block and load-more block are toggled per
        // row.
        View view = LayoutInflater.from(ctx).inflate(R.layout.high_rise_news_list_item, parent, false);
        return new HighRiseNewsListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the list is null or the position is past its end, binding is skipped and the holder
        // keeps whatever it showed before.
        if (null != dataList && dataList.size() > position) {
            final HighRiseNewsInfo data = dataList.get(position);
            HighRiseNewsListItemHolder h = (HighRiseNewsListItemHolder) holder;
            // Holders are recycled, so all three toggled views are reset to GONE first; otherwise
            // a holder last used for a video news row could show the badge or the wrong block on a
            // load-more row.
            h.newsLayout.setVisibility(View.GONE);
            h.loadMoreLayout.setVisibility(View.GONE);
            h.video_play.setVisibility(View.GONE);
            if (data.getType() == NEWS_TYPE) {
                h.newsLayout.setVisibility(View.VISIBLE);
                // Declared final so the click listener below can capture it; when it is null
                // nothing is filled in and a tap does nothing.
                final IListShowData itemData = data.getItemData();
                if (null != itemData) {
                    if (itemData instanceof NewsItem) {
                        NewsItem item = (NewsItem) itemData;
                        h.newsTitle.setText(item.getNewsTitle());
                        h.newsTime.setText(DateUtils.formatDate(DateUtils.getDataDate(item), ""));
                        GlideUtil.getGlideWithMid169Def(ctx, item.getNewsImage()).into(h.new_img);
                        // Video news shows the play icon and audio news the voice icon; any other
                        // news type leaves the badge hidden by the reset above.
                        if (item.getNewsType() == Constances.NEWS_TYPE_VIDEO) {
                            h.video_play.setVisibility(View.VISIBLE);
                            h.video_play.setImageResource(R.mipmap.icon_home_play);
                        } else if (item.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
                            h.video_play.setVisibility(View.VISIBLE);
                            h.video_play.setImageResource(R.mipmap.icon_home_voice);
                        }
                    } else if (itemData instanceof LiveItem) {
                        LiveItem item = (LiveItem) itemData;
                        h.newsTitle.setText(item.getTitle());
                        h.newsTime.setText(DateUtils.formatDate(DateUtils.getDataDate(item), ""));
                        // Live entries always show the play badge, whatever their content.
                        h.video_play.setVisibility(View.VISIBLE);
                        h.video_play.setImageResource(R.mipmap.icon_home_play);
                        GlideUtil.getGlideWithMid169Def(ctx, item.getLiveImg()).into(h.new_img);
                    } else if (itemData instanceof TopicItem) {
                        TopicItem item = (TopicItem) itemData;
                        h.newsTitle.setText(item.getNewsTitle());
                        h.newsTime.setText(DateUtils.formatDate(DateUtils.getDataDate(item), ""));
                        GlideUtil.getGlideWithMid169Def(ctx, item.getNewsImage()).into(h.new_img);
                    }
                }
                // A new listener is set on every bind, replacing the one from the holder's
                // previous row, so a tap always acts on the item currently shown.
                h.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != itemData) {
                            // Stays null for any other IListShowData implementation, in which case
                            // the tap starts nothing.
                            Intent intent = null;
                            if (itemData instanceof NewsItem) {
                                NewsItem item = (NewsItem) itemData;
                                intent = new Intent(ctx, NewesDetailActivity.class);
                                intent.putExtra("ex_url", item.getNewsUrl());
                            } else if (itemData instanceof LiveItem) {
                                LiveItem item = (LiveItem) itemData;
                                intent = new Intent(ctx, LivingActivity.class);
                                intent.putExtra("ex_url", item.getLiveUrl());
                                // Live entries also pass their image under ex_data, alongside the
                                // stream URL.
                                intent.putExtra("ex_data", item.getLiveImg());
                            } else if (itemData instanceof TopicItem) {
                                TopicItem item = (TopicItem) itemData;
                                intent = new Intent(ctx, TopicDetailActivity.class);
                                intent.putExtra("ex_url", item.getNewsUrl());
                            }
                            if (null != intent) {
                                // All three destinations receive ex_column_type 0.
                                intent.putExtra("ex_column_type", 0);
                                ctx.startActivity(intent);
                            }
                        }
                    }
                });
            } else if (data.getType() == LOAD_MORE_TYPE) {
                h.loadMoreLayout.setVisibility(View.VISIBLE);
                h.moreNews.setText("查看更多");
                h.loadMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ctx, HighRiseMoreActivity.class);
                        // Uses the same extra key as HighRiseTypeAdapter, so HighRiseMoreActivity
                        // is opened the same way from both lists.
                        intent.putExtra("more_high_rise_news", data.getMoreUrl());
                        ctx.startActivity(intent);
                    }
                });
            }

        }
    }

    /**
     * Looks up every child view once at creation so binding does no view searches.
     */
    static class HighRiseNewsListItemHolder extends RecyclerView.ViewHolder {
        LinearLayout newsLayout, loadMoreLayout;
        CustomFontTextView newsTitle, notes, newsTime, moreNews;
        CustomEXImageView new_img;
        ImageView video_play;

        public HighRiseNewsListItemHolder(View view) {
            super(view);
            newsLayout = (LinearLayout) view.findViewById(R.id.news_layout);
            loadMoreLayout = (LinearLayout) view.findViewById(R.id.load_more_layout);
            notes = (CustomFontTextView) view.findViewById(R.id.notes);
            newsTitle = (CustomFontTextView) view.findViewById(R.id.new_title);
            newsTime = (CustomFontTextView) view.findViewById(R.id.new_time);
            moreNews = (CustomFontTextView) view.findViewById(R.id.more_news);
            new_img = (CustomEXImageView) view.findViewById(R.id.new_img);
            video_play = (ImageView) view.findViewById(R.id.video_play);
        }
    }
}
