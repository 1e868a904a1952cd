/*
 * Binds LookBackBean rows, each a column name with an optional FProgram, to LookBackNewsHolder
 * rows built from one layout. Rows come from setData, updateData or addData. onBindViewHolder
 * fills in the text and click handlers right away, then posts the video player setup to run 200 ms
 * later. One isMute flag is shared by every row: a row's mute toggle writes it, and each delayed
 * setup reads it, so a newly bound player takes the last chosen mute state. Thumbnails load only
 * after setActivity has supplied an activity that is not destroyed.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.LookBackBean;
import com.tornerex.pingchang.ui.adapter.holder.LookBackNewsHolder;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 电视回顾新闻adapter
 */
public class LookBackNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used to inflate rows and to start thumbnail loads.
     */
    private Context context;
    /**
     * Stays null until setData or updateData supplies a list, and getItemCount reports 0 until
     * then.
     */
    private List<LookBackBean> dataList;

    /**
     * May be null; each click handler checks it before calling.
     */
    private LookBackNewsHolder.OnColumnClickListener listener;

    private LookBackNewsHolder.OnColumnItemClickListener itemClickListener;
    /**
     * Set through setActivity; while it is null or destroyed, the delayed setup skips the
     * thumbnail but still prepares the player.
     */
    private BaseActivity activity;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * adapter.
     */
    private Handler handler = new Handler();
    /**
     * Shared by all rows and written by any row's mute toggle.
     */
    private boolean isMute = false;

    /**
     * Keeps the context and both listeners; rows come from setData or updateData, so the adapter
     * starts empty.
     */
    public LookBackNewsAdapter(Context context, List<LookBackBean> listDate, LookBackNewsHolder.OnColumnClickListener listener, LookBackNewsHolder.OnColumnItemClickListener itemClickListener) {
        this.context = context;
        this.listener = listener;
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout is inflated whatever viewType is, so each view type gets the same holder
        // class.
        View v = LayoutInflater.from(context).inflate(R.layout.news_lookback_item, parent, false);
        return new LookBackNewsHolder(v);
    }

    /**
     * A null list keeps the current one, but the whole list is still redrawn.
     */
    public void setData(List<LookBackBean> listData){
        if(listData != null){
            this.dataList = listData;
        }
        notifyDataSetChanged();
    }

    /**
     * Needs a list already stored by setData or updateData. lastNum is read before the append, so
     * it is the index of the first new row, and the appended rows are notified as inserted.
     */
    public void addData(List<LookBackBean> listData){
        int lastNum = getItemCount();
        if(listData != null){
            this.dataList.addAll(listData);
        }
        if(getItemCount() > lastNum){
            notifyItemRangeInserted(lastNum, getItemCount() - lastNum);
        }
    }


    /**
     * Swaps the list without any notify call, so the RecyclerView shows nothing new until the
     * caller notifies it.
     */
    public void updateData(List<LookBackBean> listData){
        if(listData != null){
            this.dataList = listData;
        }
    }

    public boolean isMute() {
        return isMute;
    }

    /**
     * Only players set up after this call read the new value, in their delayed runnable.
     */
    public void setMute(boolean mute) {
        isMute = mute;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the bean; onCreateViewHolder ignores it, so it only separates the
        // recycled-view pools.
        return dataList.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LookBackBean lookBack = dataList.get(position);
        final LookBackNewsHolder viewHolder = (LookBackNewsHolder) holder;
        viewHolder.columnName.setText(lookBack.getProgrammeName());
        if(lookBack.getProgram() != null){

            final FProgram fProgram = lookBack.getProgram();
            viewHolder.programTitle.setText(fProgram.getProgrammeTitle());
            if(!TextUtils.isEmpty(fProgram.getPubTime())){
                // An empty pubTime clears the date, so a recycled holder does not keep the
                // previous row's date.
                viewHolder.programDate.setText(DateUtils.formatDate(DateUtils.getDataDate(fProgram), ""));
            }else{
                viewHolder.programDate.setText("");
            }
            viewHolder.setfProgram(fProgram);
            // The player is reported as ready for init only when the program has a URL.
            if(itemClickListener != null && !TextUtils.isEmpty(fProgram.getProgrammeUrl())){
                itemClickListener.OnItemInit(viewHolder.videoPlayer, position);
            }

            viewHolder.playerBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        // Passes the position captured at bind time.
                        itemClickListener.OnItemClick(fProgram, position);
                    }
                }
            });

            viewHolder.videoPlayer.setMuteChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the adapter-wide flag, which players bound later pick up.
                    isMute = isChecked;
                    LogUtil.e("setMuteChangeListener isChecked = " + isChecked);
                }
            });


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The thumbnail loads only if the player has a thumb view and the activity is
                    // set and not destroyed.
                    if(viewHolder.videoPlayer.getThumbImge() != null && LookBackNewsAdapter.this.activity != null && !LookBackNewsAdapter.this.activity.isDestroyed()){
                        GlideUtil.getGlideWithLarge169DefNotFit(context, fProgram.getProgrammeImage())
                                .into(viewHolder.videoPlayer.getThumbImge());
                    }
                    // The mute state is applied before setUp, and onVideoPause follows it, so the
                    // player is left prepared but paused.
                    viewHolder.videoPlayer.setMute(isMute);
                    viewHolder.videoPlayer.setUp(fProgram.getProgrammeUrl(), false, "");
                    viewHolder.videoPlayer.onVideoPause();

                }
            }, 200);
        }
        // The column header and the bottom title area both report the same LookBackBean through
        // onColumnClick.
        viewHolder.columnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onColumnClick(lookBack);
                }
            }
        });

        viewHolder.bottomTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onColumnClick(lookBack);
                }
            }
        });

    }
}
