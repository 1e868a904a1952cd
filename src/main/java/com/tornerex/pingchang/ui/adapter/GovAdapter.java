/*
 * Shows a mixed list of IListShowData rows, where each item's getDataType picks a GovBannerHolder
 * or a GovDetailHolder. Each holder gets the activity, fragment and pairs held when it is built,
 * and detail holders also get the news listener. Detail holders report internal clicks to this
 * adapter, which passes them to the handler set through setItemInternalClick.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.pingchang.ui.adapter.holder.GovBannerHolder;
import com.tornerex.pingchang.ui.adapter.holder.GovDetailHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class GovAdapter extends BaseHolderAbsAdapter<IListShowData,BaseAbsHolder<IListShowData>>
        implements OnItemInternalClick{

    public static final int VIEWTYPE_BANNER = 1;
    public static final int VIEWTYPE_NEWS = 6;

    private GovDetailHolder.OnNewsItemClickListener listener;

    /**
     * These values, like the listener from setItemClickListener, are read only in
     * onCreateViewHolder, so they must be set before rows are first created.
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

    public GovAdapter(Context context, List list) {
        super(context, list);
    }

    public void setItemClickListener(GovDetailHolder.OnNewsItemClickListener listener){
        this.listener = listener;
    }


    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAbsHolder bah;
        View v;
        // The case labels are matched against viewType plus one, so a data type of 0 gives the
        // banner holder and every other value ends in a GovDetailHolder.
        switch (viewType+1){
            case VIEWTYPE_BANNER:
                v = LayoutInflater.from(context).inflate(R.layout.item_gov_banner, parent, false);
                bah = new GovBannerHolder(context, v);
                break;
            case VIEWTYPE_NEWS: //新闻数据
                v = LayoutInflater.from(context).inflate(R.layout.item_gov_detail, parent, false);
                BaseAbsHolder<NewsItem> newsHolder = new GovDetailHolder(context, v, listener);
                newsHolder.setInternalClick(this);
                // falls through to default
            default:
                v = LayoutInflater.from(context).inflate(R.layout.item_gov_detail, parent, false);
                bah = new GovDetailHolder(context, v, listener);
                bah.setInternalClick(this);
                break;
        }
        bah.setActivity(activity);
        bah.setFragment(fragment);
        bah.setPairs(pairs);
        return bah;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses getDataType, the value that onCreateViewHolder offsets by one before matching.
        return data.get(position).getDataType();
    }

    private OnItemInternalClick onItemInternalClick;

    @Override
    public void onItemInternalClick(View itemView, View view, int position) {
        if (onItemInternalClick!=null){
            onItemInternalClick.onItemInternalClick(itemView,view,position);
        }
    }

    @Override
    public GovAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        onItemInternalClick = itemInternalClick;
        return this;
    }



}
