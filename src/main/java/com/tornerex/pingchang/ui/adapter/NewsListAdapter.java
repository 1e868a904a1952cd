/*
 * Shows a mixed list of IListShowData items, where each item reports its own view type through
 * getDataViewType. onCreateViewHolder maps types 6 and 7 to 24-hour title rows and every other
 * value to a news row. onBindViewHolder lets the base adapter bind first and then marks whether
 * the row is the last one. The activity, fragment and pairs given to the setters are handed to
 * news holders only when those holders are created, so a later setter call does not reach holders
 * that already exist.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.pingchang.ui.adapter.holder.Hour24TitleHolder;
import com.tornerex.pingchang.ui.adapter.holder.News24Holder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {

    /**
     * View type values that items return from getDataViewType; 5 has no case of its own and
     * reaches the default news branch like any other unmatched value.
     */
    public final static int VIEWTYPE_NEWS_24 = 5;
    public final static int VIEWTYPE_TITLE_24_CONTINUE = 6;
    public final static int VIEWTYPE_TITLE_24 = 7;
    private BaseActivity activity;
    private ArrayList<Pair<String, String>> pairs;
    private BaseFragment fragment;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    public NewsListAdapter(Context context, List<IListShowData> datas) {
        super(context, datas);
    }
    //初始化holder

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The title types differ only in layout and share Hour24TitleHolder; the default branch
        // alone wires pairs, activity and fragment into the holder.
        View view = null;
        BaseAbsHolder bah = null;
        switch (viewType) {
            case VIEWTYPE_TITLE_24_CONTINUE:
                view = LayoutInflater.from(context).inflate(R.layout.item_title_24_c_n, parent, false);
                bah = new Hour24TitleHolder(context, view);
                break;
            case VIEWTYPE_TITLE_24:
                view = LayoutInflater.from(context).inflate(R.layout.item_title_24_n, parent, false);
                bah = new Hour24TitleHolder(context, view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_news_24_cl, parent, false);
                bah = new News24Holder(context, view);
                bah.setPairs(pairs);
                bah.setActivity(activity);

                bah.setFragment(fragment);
                break;
        }
        return bah;
    }

    //获取这个item的holder类型


    @Override
    public int getItemViewType(int position) {
        // The item itself decides its layout and holder class, so the position must index an
        // existing element of data.
        return data.get(position).getDataViewType();
    }

    //绑定数据

    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        // Base binding runs first and the row mode is set after it; with 10 items only position 9
        // gets ITEMMODE_LAST.
        super.onBindViewHolder(holder, position);
        // The mode is set on every bind, so a recycled holder that was last before is reset.
        holder.setItemMode(position == getItemCount() - 1 ? BaseAbsHolder.ITEMMODE_LAST : BaseAbsHolder.ITEMMODE_NORMAL);
    }

}
