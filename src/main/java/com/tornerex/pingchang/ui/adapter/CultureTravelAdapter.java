/*
 * Shows a mixed list of IListShowData rows, where each item's getDataViewType picks a banner
 * holder or a news holder. Each holder gets, when it is built, the activity, fragment and pairs
 * held at that moment, plus the news listener from the constructor. Rows change through
 * resetDatasFroms, which replaces the tail from a position, addDatass, which appends, and
 * setDatass, which replaces everything. Resume, pause and destroy calls go to one
 * LittleLifeManager that holds what addLife registers.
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
import com.tornerex.pingchang.ui.adapter.holder.CultureBannerHolder;
import com.tornerex.pingchang.ui.adapter.holder.News24Holder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class CultureTravelAdapter extends BaseHolderAbsAdapter<IListShowData,BaseAbsHolder<IListShowData>> {

    private News24Holder.OnNewsItemClickListener listener;

    /**
     * These values are copied into holders only in onCreateViewHolder, so they must be set before
     * rows are first created; a later change does not reach holders that already exist.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPairs(ArrayList<Pair<String,String>> pairs) {
        this.pairs = pairs;
    }

    private BaseActivity activity;
    private BaseFragment fragment;
    private ArrayList<Pair<String,String>> pairs;

    public CultureTravelAdapter(Context context, List list,
                                News24Holder.OnNewsItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }
    public static final int VIEWTYPE_BANNER=1;
    public static final int VIEWTYPE_EXPRESS=2;
    public static final int VIEWTYPE_LIVE=3;
    public static final int VIEWTYPE_POPULAR=4;
    public static final int VIEWTYPE_NEWS=6;

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAbsHolder bah;
        View v;
        // Only the banner type has its own layout; VIEWTYPE_NEWS and every other value, such as
        // the express, live and popular types, get a News24Holder.
        switch (viewType) {
            case VIEWTYPE_BANNER:
                v = LayoutInflater.from(context).inflate(R.layout.item_culture_banner, parent, false);
                bah = new CultureBannerHolder(context, v);
                break;
            case VIEWTYPE_NEWS:
            default:
                v = LayoutInflater.from(context).inflate(R.layout.item_news_24_cl, parent, false);
                bah = new News24Holder(context, v,listener);
                break;
        }

        bah.setActivity(activity);
        bah.setFragment(fragment);
        bah.setPairs(pairs);
        return bah;
    }

    @Override
    public int getItemViewType(int position) {
        // The item decides its own type, and that value is what onCreateViewHolder switches on.
        return data.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        // Only rows being bound get a new mode, so after an append the row that was last keeps
        // ITEMMODE_LAST until it is bound again.
        super.onBindViewHolder(holder, position);

        // the last item gets its own item mode
        holder.setItemMode(position == getItemCount() - 1 ? BaseAbsHolder.ITEMMODE_LAST : BaseAbsHolder.ITEMMODE_NORMAL);

    }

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
    protected void addLife(IAndroidLittleLife ia) {
        littleLifeManager.addLifeInf(ia);
    }

    private OnItemInternalClick bannerActiveClick;

    public CultureTravelAdapter setBannerActiveClick(OnItemInternalClick bannerActiveClick) {
        this.bannerActiveClick = bannerActiveClick;
        return this;
    }

    public OnItemInternalClick getBannerActiveClick() {
        return bannerActiveClick;
    }

    @Override
    public CultureTravelAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public void addDatas(List<IListShowData> list) {
        super.addDatas(list);
    }

    /**
     * 板块可能会无数据
     */
    public void resetDatasFroms(int pos, List<? extends IListShowData> datas, boolean isForceAdd) {
        // Empty or null input leaves the list and the screen as they are, even when isForceAdd is
        // set.
        if (datas == null || datas.size() == 0) { //如果没有数据  那么就不做任何改变
            return;
        }

        // A negative pos appends only when isForceAdd is true; otherwise the call does nothing.
        if (pos < 0) {//如果起始点小于0的 ,就直接追加
            if (isForceAdd){
                addDatass(datas );
            }

        } else {
            int count = getItemCount();
            if (pos < count) { //如果小于当前的数据大小, 那么久去掉该 pos的数据
                // The list is cut to its first pos items and the new items follow them, so every
                // old row from pos onward is dropped.
                data = data.subList(0, pos);
                data.addAll(datas);
                // The old tail goes and the new items take its place. With 10 items, pos 4 and 3
                // new items, 6 rows from 4 are removed and 3 inserted there.
                notifyItemRangeRemoved(pos, count-pos);
                notifyItemRangeInserted(pos, datas.size());
            } else { //如果大于当前的数据大小 ,那么就追加

                // A pos at or past the current count cuts nothing, so the items are appended, as
                // with pos 10 on a 10-item list.
                addDatass(datas);
            }
        }
    }

    public void addDatass(List<? extends IListShowData> list ) {
        // With no list yet a new one is made, and a full refresh is sent only when it ended up
        // holding items.
        if (data == null) {
            data = new ArrayList<>();
            data.addAll(list);
            if (data.size() > 0) {
                notifyDataSetChanged();
            }
        } else {
            if (list != null && list.size() > 0) {
                // The insert range starts at the old item count: with 5 items and 3 added, rows 5
                // to 7 are reported as inserted.
                int fromPos=getItemCount();
                if (fromPos<0){
                    fromPos=0;
                }
                data.addAll(list);
                notifyItemRangeInserted(fromPos, list.size());
            }
        }
    }

    public void setDatass(List<? extends IListShowData> list) {
        // Replaces the contents of the current list in place and redraws every row, with no range
        // information.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }
}
