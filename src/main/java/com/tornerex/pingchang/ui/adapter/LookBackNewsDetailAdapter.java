/*
 * Lists the FProgram episodes of one look-back column, with title, date, thumbnail and a play icon
 * on each row. One row at a time is marked selected. Selection is kept in two places: the isSelect
 * flag on each FProgram, which onBindViewHolder reads when coloring a row, and the views of
 * holders already on screen, which updateHolderStatus recolors directly. To move the selection,
 * call updateDataStatus so later rebinds agree and updateHolderStatus so visible rows change at
 * once. setData selects the first program, and a row tap reports its holder, program and position
 * to OnItemClickListener.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.ui.adapter.holder.LookBackNewsDetailHolder;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.List;

/**
 * 电视回顾新闻详情adapter
 */
public class LookBackNewsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used for inflating, for color lookups and for thumbnail loads.
     */
    private Context context;
    /**
     * Stays null until setData or updateData supplies a list.
     */
    private List<FProgram> dataList;
    /**
     * May be null; the row click checks it before calling.
     */
    private OnItemClickListener itemClickListener;
    private BaseActivity activity;
    private Handler handler = new Handler();

    /**
     * Keeps the context and listener; rows come from setData or updateData, so the adapter starts
     * empty.
     */
    public LookBackNewsDetailAdapter(Context context, List<FProgram> listDate, OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return dataList != null ?  dataList.size() : 0;
    }

    /**
     * Changes only the isSelect flags and notifies nothing. Both indices must be below the list
     * size, or neither flag changes: with 3 items, (2, 5) leaves all flags as they were.
     */
    public void updateDataStatus(int lastPosition, int nowPosition) {
        if(dataList.size() > lastPosition && dataList.size() > nowPosition) {
            dataList.get(lastPosition).setSelect(false);
            dataList.get(nowPosition).setSelect(true);
        }
    }

    /**
     * Either holder may be null, for example when its row is off screen; that side is skipped. The
     * colors and icons match the ones onBindViewHolder picks, so direct recoloring and rebinding
     * look the same.
     */
    public void updateHolderStatus(LookBackNewsDetailHolder lastHolder, LookBackNewsDetailHolder nowHolder){
        if(lastHolder != null) {
            lastHolder.playIcon.setImageResource(R.mipmap.icon_home_play);
            lastHolder.newsTitle.setTextColor(context.getResources().getColor(R.color.colorBlack22));
            lastHolder.newsDate.setTextColor(context.getResources().getColor(R.color.colorGray98));
        }
        if (nowHolder != null) {
            nowHolder.playIcon.setImageResource(R.mipmap.icon_home_onair);
            nowHolder.newsTitle.setTextColor(context.getResources().getColor(R.color.colorTxRedMain));
            nowHolder.newsDate.setTextColor(context.getResources().getColor(R.color.colorTxRedMain));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_look_back_detail, parent, false);
        return new LookBackNewsDetailHolder(v);
    }

    /**
     * A null list keeps the current one. Any non-empty list has its first program marked selected,
     * and select flags already set on other items stay set.
     */
    public void setData(List<FProgram> listData){
        if(listData != null){
            this.dataList = listData;
            if (ListUtils.isListValued(dataList)) {
                dataList.get(0).setSelect(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Needs a list already stored by setData or updateData. lastNum marks the first appended row,
     * and the appended rows are notified as inserted.
     */
    public void addData(List<FProgram> listData){
        int lastNum = getItemCount();
        if(listData != null){
            this.dataList.addAll(listData);
        }
        if(getItemCount() > lastNum){
            notifyItemRangeInserted(lastNum, getItemCount() - lastNum);
        }
    }


    /**
     * Swaps the list without notifying and without touching selection.
     */
    public void updateData(List<FProgram> listData){
        if(listData != null){
            this.dataList = listData;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only one layout is inflated, so this type only separates the recycled-view pools.
        return dataList.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FProgram program = dataList.get(position);
        final LookBackNewsDetailHolder viewHolder = (LookBackNewsDetailHolder) holder;
        viewHolder.newsTitle.setText(program.getProgrammeTitle());
        if(!TextUtils.isEmpty(program.getPubTime())){
            viewHolder.newsDate.setText(DateUtils.formatDate(DateUtils.getDataDate(program), ""));
        }else{
            viewHolder.newsDate.setText("");
        }

        // The holder is passed on so the listener can hand it to updateHolderStatus.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.OnItemClick(viewHolder, program, position);
                }
            }
        });
        // Colors are reset and isPlaying is hidden before the selection check, so a recycled
        // holder does not keep another row's highlight.
        viewHolder.newsTitle.setTextColor(context.getResources().getColor(R.color.colorBlack22));
        viewHolder.newsDate.setTextColor(context.getResources().getColor(R.color.colorGray98));
        viewHolder.isPlaying.setVisibility(View.GONE);
        // Only programs with a URL show a play icon. A selected program without a URL keeps the
        // default colors.
        if (!TextUtils.isEmpty(program.getProgrammeUrl())) {
            if (program.isSelect()) {
                viewHolder.newsTitle.setTextColor(context.getResources().getColor(R.color.colorTxRedMain));
                viewHolder.newsDate.setTextColor(context.getResources().getColor(R.color.colorTxRedMain));
                viewHolder.playIcon.setImageResource(R.mipmap.icon_home_onair);
            } else {
                viewHolder.playIcon.setImageResource(R.mipmap.icon_home_play);
            }
            viewHolder.playIcon.setVisibility(View.VISIBLE);
        } else{
            viewHolder.playIcon.setVisibility(View.GONE);
        }
        GlideUtil.loadImgSmall169Def(context, program.getProgrammeImage(), viewHolder.newsImage);
    }

    /**
     * 条目点击接口
     */
    public interface OnItemClickListener {
        void OnItemClick(LookBackNewsDetailHolder holder, FProgram fProgram, int position);
    }
}
