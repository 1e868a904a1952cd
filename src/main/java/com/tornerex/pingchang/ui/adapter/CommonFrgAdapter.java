/*
 * Lists NewsItem entries in CommonFrgHolder rows using two layouts, chosen by position and by the
 * template passed in. With template COMMON_FRG_VIEW_TYPE_FIRST_LARGE only position 0 gets the
 * large layout and every later row the small one; any other template makes every row large. Each
 * holder is told its view type and the isAct value current when it is created, and sends internal
 * clicks to the adapter.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.holder.CommonFrgHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class CommonFrgAdapter<T extends IListShowData> extends BaseHolderAbsAdapter<NewsItem,CommonFrgHolder> {

    /**
     * Handed to each holder when it is created, so setAct only affects rows built afterwards.
     */
    private boolean isAct = false;
    private int mTemplate;

    public CommonFrgAdapter(Context context, List<NewsItem> Data, int template) {
        super(context, Data);
        mTemplate = template;
    }

    public void setAct(boolean act) {
        isAct = act;
    }

    @Override
    public CommonFrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_SMALL:
                view = LayoutInflater.from(context).inflate(R.layout.item_common_frg_type_1, parent, false);
                break;
            // Any type other than small, including unknown ones, uses the large layout.
            case VIEW_TYPE_LARGE:
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_common_frg_type_2, parent, false);
                break;
        }
        CommonFrgHolder holder = new CommonFrgHolder(context, view);
        holder.setAct(isAct);
        holder.setType(viewType);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public CommonFrgAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    public static final int VIEW_TYPE_LARGE = 1;

    public static final int VIEW_TYPE_SMALL = 0;

    @Override
    public int getItemViewType(int position) {
        // Example: with the first-large template, position 0 is large and positions 1, 2 and on
        // are small; with any other template, position 5 is large too.
        if (position == 0 || mTemplate != Constances.COMMON_FRG_VIEW_TYPE_FIRST_LARGE) {
            return VIEW_TYPE_LARGE;
        } else {
            return VIEW_TYPE_SMALL;
        }
    }

}
