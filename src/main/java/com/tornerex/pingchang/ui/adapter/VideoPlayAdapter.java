/*
 * Shows a feed of news videos in a RecyclerView, one VideoPlayHolder per item. When the item has
 * no media URL or the holder has no player, binding shows a still image instead. Otherwise it
 * prepares the player 200 ms later, paused and with a thumbnail, and replays it 100 ms after it
 * ends. One Handler, created in the constructor, schedules these delayed steps, so the adapter
 * must be built on a thread with a Looper. Cover clicks, like clicks and mute toggles go to
 * listeners set on the adapter, which are read when the event fires rather than at bind time.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.briberen.generalibrary.ui.util.LittleLifeManager;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.holder.VideoPlayHolder;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Posts the delayed player setup and replay runnables on the looper of the thread that created
     * the adapter.
     */
    private Handler handler;
    /**
     * Starts as an empty list; after setData it is the caller's own list, so addData appends into
     * that list.
     */
    private List<NewsItem> dataList;
    private Context context;
    private OnMuteChangeListener muteChangeListener;
    private VideoPlayHolder.NewsItemClickListener listener;
    private OnItemInternalClick onItemSubscribeClick;

    public static final int VIEWTYPE_ADVANCE = 0;
    public static final int VIEWTYPE_TITLE = 1;
    public static final int VIEWTYPE_LIVE = 2;
    public static final int VIEWTYPE_ADVANCE_LIST = 4;




    private VideoPlayHolder.NewsItemTitleClickListener titleClickListener;
    private VideoPlayHolder.NewsItemDoUpClickListener doUpClickListener;
    private BaseActivity activity;
    private LittleLifeManager littleLifeManager;
    private BaseFragment fragment;
    private ArrayList<Pair<String, String>> pairs;

    public VideoPlayAdapter(Context context, List<NewsItem> data) {
        this.handler = new Handler();
        this.dataList = new ArrayList<>();
        this.context = context;

    }

    /**
     * The activity is read only before the player thumbnail is loaded; while it is null or
     * destroyed the thumbnail is skipped.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    public OnItemInternalClick getOnItemSubscribeClick() {
        return onItemSubscribeClick;
    }

    public void setOnItemSubscribeClick(OnItemInternalClick onItemSubscribeClick) {
        this.onItemSubscribeClick = onItemSubscribeClick;
    }

    public interface OnMuteChangeListener {
        void OnMuteChange(boolean isMute);
    }


    public void setMuteChangeListener(OnMuteChangeListener muteChangeListener) {
        this.muteChangeListener = muteChangeListener;
    }

    public void setNewsItemListener(VideoPlayHolder.NewsItemClickListener listener) {
        this.listener = listener;
    }

    public void setTitleClickListener(VideoPlayHolder.NewsItemTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public void setDoUpClickListener(VideoPlayHolder.NewsItemDoUpClickListener doUpClickListener) {
        this.doUpClickListener = doUpClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same video_play_item layout and gets a VideoPlayHolder,
        // because all values fall through to the default case.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_play_item, parent, false);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEWTYPE_ADVANCE:
            default:
                holder = new VideoPlayHolder(v);
                break;
        }
        return holder;
    }

    /**
     * A null list keeps the current items, but a full refresh is still issued.
     */
    public void setData(List<NewsItem> data) {
        if (data != null) {
            this.dataList = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies only the appended range: with 10 items and 5 added, pos is 10 and
     * notifyItemRangeInserted(10, 5) runs; a null or empty list sends no notification.
     */
    public void addData(List<NewsItem> data) {
        int pos = getItemCount();
        if (data != null) {
            this.dataList.addAll(data);
        }
        if (getItemCount() > pos) {
            notifyItemRangeInserted(pos, getItemCount() - pos);
        }

    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller has to refresh the view
     * itself; a null list keeps the current items.
     */
    public void updateData(List<NewsItem> data) {

        if (data != null) {
            this.dataList = data;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each NewsItem, although onCreateViewHolder builds the same holder
        // for every type.
        return dataList.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final NewsItem info = dataList.get(position);
        // The cast holds because onCreateViewHolder only ever creates VideoPlayHolder instances.
        final VideoPlayHolder viewHolder = (VideoPlayHolder) holder;
        String title = info.getNewsTitle();
        // Titles longer than 40 characters are cut: a 45-character title shows its first 40
        // characters plus "...", 43 characters in all.
        if (title.length() > 40){
            title = title.substring(0, 40) + "...";
        }
        viewHolder.title.setText(title);

        //初始化播放器
        if (viewHolder.videoPlayer == null || TextUtils.isEmpty(info.getNewsMediaUrl())) {
            // Without a player or a media URL, the row is marked unplayable and shows the news
            // image in noUrlImg instead.
            viewHolder.setCanPlay(false);
            if (viewHolder.videoPlayer != null) viewHolder.videoPlayer.setVisibility(View.GONE);
            viewHolder.noUrlImg.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithLarge169DefNotFit(context, info.getNewsImage())
                    .into(viewHolder.noUrlImg);
        } else {
            viewHolder.setCanPlay(true);
            viewHolder.noUrlImg.setVisibility(View.GONE);
            viewHolder.videoPlayer.setVisibility(View.VISIBLE);
            // The anonymous listener reads muteChangeListener when the toggle fires, so a listener
            // set after binding still receives the change.
            viewHolder.videoPlayer.setMuteChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (muteChangeListener != null) {
                        muteChangeListener.OnMuteChange(isChecked);
                    }
                }
            });
            viewHolder.videoPlayer.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
                @Override
                public void OnPlaying() {
                }

                @Override
                public void OnError() {

                }

                @Override
                public void OnStop() {

                }

                @Override
                public void OnEnd() {
                    // replay shortly after the video ends
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checks the player again because this runs 100 ms after OnEnd, not at
                            // the moment it fires.
                            if (viewHolder.videoPlayer != null) {
                                viewHolder.playVideo();
                            }
                        }
                    }, 100);
                }
            });

            // Runs 200 ms after binding. The thumbnail loads only while an activity is set and not
            // destroyed. setUp loads the media URL first, and onVideoPause then leaves the player
            // holding it paused.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewHolder.videoPlayer.getThumbImge() != null) {
                        if (activity != null && !activity.isDestroyed()) {
                            GlideUtil.getGlideWithLarge169DefNotFit(context, info.getNewsImage()).into(viewHolder.videoPlayer.getThumbImge());
                        }

                    }
                    //初始化播放器资源
                    viewHolder.videoPlayer.setUp(info.getNewsMediaUrl(), false, "");
                    viewHolder.videoPlayer.onVideoPause();

                }
            }, 200);

        }

        // The cover shows in both branches; its click reports the position captured at this bind
        // to the item listener, if one is set.
        viewHolder.coverImg.setVisibility(View.VISIBLE);

        viewHolder.coverImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.OnItemClick(position);
                }

            }
        });
        // Liked items get the pressed icon and the red text colour, other items the normal icon
        // and the unselected colour; in both cases the drawable's bounds are set to its minimum
        // size before it is handed to doUp.
        if (info.isDigg()) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图片宽高
            viewHolder.doUp.setDrawables(drawable, null, null, null);
            viewHolder.doUp.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图片宽高
            viewHolder.doUp.setDrawables(drawable, null, null, null);
            viewHolder.doUp.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        }
        // Concatenating with "" turns the like count into text, so a count of 12 shows as "12".
        viewHolder.doUp.setText("" + info.getCountDigg());

        viewHolder.doUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound position and the item's news id; nothing happens if no like
                // listener is set.
                if (doUpClickListener != null) {
                    doUpClickListener.OnItemDoUpClick(position, info.getNewsId());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView shows no rows instead of failing.
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }


}
