/*
 * Builds the rows of a live-TV home list. Each item reports its own view type, onCreateViewHolder
 * inflates the matching layout and holder, and the base adapter binds the data. The activity,
 * fragment, pairs and listeners are stored by the setters and handed to a holder only when that
 * holder is created. They must therefore be set before the list first lays out, because holders
 * already made keep what they were given. Host lifecycle calls are forwarded to a
 * LittleLifeManager holding whatever addLife registered.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.util.LittleLifeManager;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.pingchang.ui.adapter.holder.LiveHomeAdvanceHolder;
import com.tornerex.pingchang.ui.adapter.holder.LiveHomeCountDownHolder;
import com.tornerex.pingchang.ui.adapter.holder.LiveHomeItemHolder;
import com.tornerex.pingchang.ui.adapter.holder.OnlyTitleHolder;
import com.tornerex.pingchang.ui.adapter.holder.TvLiveHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {
    /**
     * These values are not in display order. getItemViewType passes each item's getDataViewType
     * straight through, so items must return one of these numbers, and any other value falls to
     * the live-row branch.
     */
    public static final int VIEWTYPE_ADVANCE_BANNER = 1;
    public static final int VIEWTYPE_ADVANCE = 2;
    public static final int VIEWTYPE_ADVANCE_LIST = 5;
    public static final int VIEWTYPE_TITLE = 3;
    public static final int VIEWTYPE_LIVE = 4;
    private BaseActivity activity;
    private BaseFragment fragment;
    private OnItemInternalClick onItemSubscribeClick;
    private LiveHomeItemHolder.LiveItemClickListener listener;
    private TvLiveHolder.OnLivePlayingListener playingListener;
    /**
     * Passed to the banner, countdown and live-row holders when they are created, so a later
     * setPairs call only reaches holders created afterwards.
     */
    private ArrayList<Pair<String, String>> pairs;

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

    public void setLiveListener(TvLiveHolder.OnLivePlayingListener listener) {
        this.playingListener = listener;
    }

    public void setListener(LiveHomeItemHolder.LiveItemClickListener listener) {
        this.listener = listener;
    }

    public LiveHomeAdapter(Context context, List<IListShowData> list) {
        super(context, list);
    }

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseAbsHolder bah;
        // Only the banner, countdown and live-row holders receive pairs, fragment and activity.
        // The advance holder gets only the subscribe click, and the title holder gets none of the
        // stored values.
        switch (viewType) {
            case VIEWTYPE_ADVANCE_BANNER:
                v = LayoutInflater.from(context).inflate(R.layout.item_tv, parent, false);
                bah = new TvLiveHolder(context, v, fragment, playingListener);
                bah.setPairs(pairs);
                bah.setFragment(fragment);
                bah.setActivity(activity);
                break;
            case VIEWTYPE_ADVANCE:
                v = LayoutInflater.from(context).inflate(R.layout.item_live_advance, parent, false);
                bah = new LiveHomeAdvanceHolder(context, v);
                bah.setInternalClick(onItemSubscribeClick);
                break;
            case VIEWTYPE_TITLE:
                v = LayoutInflater.from(context).inflate(R.layout.item_live_title, parent, false);
                bah = new OnlyTitleHolder(context, v);
                break;
            case VIEWTYPE_ADVANCE_LIST:
                v = LayoutInflater.from(context).inflate(R.layout.item_live_home_count_down, parent, false);
                bah = new LiveHomeCountDownHolder(context, v);
                bah.setPairs(pairs);
                bah.setFragment(fragment);
                bah.setActivity(activity);
                break;
            // Covers VIEWTYPE_LIVE (4) and any unmatched type, so an item with an unexpected type
            // still gets a live-row holder.
            default:
                v = LayoutInflater.from(context).inflate(R.layout.item_live_home_child, parent, false);
                bah = new LiveHomeItemHolder(context, v, listener, fragment);
                bah.setPairs(pairs);
                bah.setFragment(fragment);
                bah.setActivity(activity);
                break;
        }
        return bah;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the base adapter's data list directly, so the position must lie within its bounds.
        return data.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        // Base binding runs first and the item mode is applied after it. In a list of 6 rows only
        // position 5 is marked last, and positions 0 to 4 are normal.
        super.onBindViewHolder(holder, position);
        // Recycled holders carry the mode from their last bind, so it is set on every bind.
        holder.setItemMode(position == getItemCount() - 1 ? BaseAbsHolder.ITEMMODE_LAST : BaseAbsHolder.ITEMMODE_NORMAL);
    }

    /**
     * Collects the lifecycle-aware parts registered through addLife, so the three lifecycle calls
     * below reach them through one object.
     */
    private LittleLifeManager littleLifeManager = new LittleLifeManager();

    @Override
    public void onResume() {
        littleLifeManager.onResume();
    }

    @Override
    public void onPause() {
        littleLifeManager.onPause();
    }

    @Override
    public void onDestory() {
        littleLifeManager.onDestory();
    }

    @Override
    protected void addLife(IAndroidLittleLife life) {
        littleLifeManager.addLifeInf(life);
    }
}
