/*
 * Builds a mixed list for an anchor's home page, where each IListShowData item's getDataViewType
 * value chooses one of nine row holders and layouts. Every holder receives the shared activity,
 * fragment and pairs at creation, and some holders send clicks to the adapter or straight to
 * playClick. Activity and fragment lifecycle calls are forwarded to a LittleLifeManager, and
 * addLife registers items with that manager. The setters for activity, fragment, pairs, playClick
 * and isInAnchorDetail only store values that are read when holders are created, so they need to
 * be called before the list first lays out its rows.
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
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.ui.adapter.holder.AnchorColumnHolder;
import com.tornerex.pingchang.ui.adapter.holder.AnchorFilesHolder;
import com.tornerex.pingchang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.pingchang.ui.adapter.holder.AnchorIntroHolder;
import com.tornerex.pingchang.ui.adapter.holder.AnchorRecommendHolder;
import com.tornerex.pingchang.ui.adapter.holder.AnchorRelateNewsHolder;
import com.tornerex.pingchang.ui.adapter.holder.AnchorTitleHolder;
import com.tornerex.pingchang.ui.adapter.holder.AnchorTitleTiHolder;
import com.tornerex.pingchang.ui.adapter.holder.AuthorFileHolder;
import com.tornerex.pingchang.ui.adapter.holder.BaseAnchorHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class AnchorHomePageAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAnchorHolder<IListShowData>> {
    /**
     * View type codes returned by items through getDataViewType; onCreateViewHolder maps each one
     * to a layout and a holder.
     */
    public static final int VIEWTYPE_RECOMMEND = 0;
    public static final int VIEWTYPE_INTRO = 1;
    public static final int VIEWTYPE_TITLE = 2;
    public static final int VIEWTYPE_TITLES = 3;
    public static final int VIEWTYPE_COLUMN = 4;
    public static final int VIEWTYPE_DYNAMICS = 5;
    public static final int VIEWTYPE_FILE = 6;
    public static final int VIEWTYPE_HOME_FILE = 7;
    public static final int VIEWTYPE_HOME_NEWS = 8;
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    /**
     * Collects the lifecycle-aware pieces handed to addLife and receives this adapter's resume,
     * pause and destroy calls.
     */
    private LittleLifeManager littleLifeManager = new LittleLifeManager();
    private BaseActivity activity;
    private BaseFragment fragment;
    /**
     * Handed to every holder at creation; replacing it later through setPairs does not reach
     * holders already built.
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

    private OnItemInternalClick playClick;
    private boolean isInAnchorDetail;    //本界面是否在主播详情界面

    public OnItemInternalClick getPlayClick() {
        return playClick;
    }

    public void setPlayClick(OnItemInternalClick playClick) {
        this.playClick = playClick;
    }

    public AnchorHomePageAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public BaseAnchorHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAnchorHolder holder = null;
        View view;
        switch (viewType) {
            case VIEWTYPE_RECOMMEND:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_recommend, parent, false);
                holder = new AnchorRecommendHolder(context, view);
                break;
            case VIEWTYPE_INTRO:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_intro, parent, false);
                holder = new AnchorIntroHolder(context, view);
                break;
            case VIEWTYPE_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_title, parent, false);
                holder = new AnchorTitleHolder(context, view);
                break;
            case VIEWTYPE_TITLES:
                // Same layout as VIEWTYPE_TITLE but a different holder, and only this title
                // variant sends its clicks to the adapter.
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_title, parent, false);
                holder = new AnchorTitleTiHolder(context, view);
                holder.setInternalClick(AnchorHomePageAdapter.this);
                break;
            case VIEWTYPE_COLUMN:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_column, parent, false);
                holder = new AnchorColumnHolder(context, view);
                break;
            case VIEWTYPE_DYNAMICS:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_home_dynamics, parent, false);
                // The dynamics holder gets the adapter's own data list and the isInAnchorDetail
                // flag as they are at creation; its clicks go straight to playClick rather than
                // through the adapter.
                holder = new AnchorHomeDynamicsHolder(context, view, data).setInAnchorDetail(isInAnchorDetail);
                holder.setInternalClick(playClick);
                break;
            case VIEWTYPE_FILE:
                view = LayoutInflater.from(context).inflate(R.layout.item_author_file, parent, false);
                holder = new AuthorFileHolder(context, view);
                // File rows, like related-news rows, hand their clicks directly to whatever
                // playClick is at creation time.
                holder.setInternalClick(playClick);

                break;
            case VIEWTYPE_HOME_FILE:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_file, parent, false);
                holder = new AnchorFilesHolder(context, view);
                break;
            case VIEWTYPE_HOME_NEWS:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_relate, parent, false);
                holder = new AnchorRelateNewsHolder(context, view);
                holder.setInternalClick(playClick);
                break;
        }
        // Applied after the switch so every view type gets the same pairs, activity and fragment.
        holder.setPairs(pairs);
        holder.setActivity(activity);
        holder.setFragment(fragment);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(BaseAnchorHolder<IListShowData> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(BaseAnchorHolder<IListShowData> holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseAnchorHolder<IListShowData> holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onResume() {
        littleLifeManager.onResume();
    }

    @Override
    public void onPause() {
        littleLifeManager.onPause();
    }

    /**
     * Forwards only to the lifecycle manager; the base adapter's onDestory is not called here.
     */
    @Override
    public void onDestory() {
        littleLifeManager.onDestory();
    }

    @Override
    protected void addLife(IAndroidLittleLife ia) {
        littleLifeManager.addLifeInf(ia);
    }

    /**
     * Returns this adapter so the call can be chained with the other setters.
     */
    @Override
    public AnchorHomePageAdapter setData(List data) {
       super.setData(data);
       return this;
    }

    @Override
    public void addDatas(List ds) {
        // With no list yet, a non-empty batch becomes a fresh list; an empty or null batch leaves
        // data null.
        if (this.data == null){
            if (ListUtils.isListValued(ds)) {
              this.data = new ArrayList<>();
              this.data.addAll(ds);
              notifyDataSetChanged();
            }
        }else {
            if (ds==null || ds.size()<=0){
                return;
            }
            // Example: with 10 rows and a batch of 5, this sends an insert notice for positions 10
            // to 14, followed by a full refresh.
            int fromPos = getItemCount();
            if (fromPos<0)fromPos = 0;
            this.data.addAll(ds);
            notifyItemRangeInserted(fromPos,ds.size());
            notifyDataSetChanged();
        }
    }

    @Override
    public AnchorHomePageAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    public void setInAnchorDetail(boolean inAnchorDetail) {
        isInAnchorDetail = inAnchorDetail;
    }
}
