/*
 * Shows a list of short videos, one NewsItem per row, each with a title, a thumbnail sized to
 * 16:9, a like count and a tap that reports the row position to an OnVideoClickListener. setData
 * swaps in a list and refreshes every row, addData appends and announces only the new range, and
 * updateData swaps the list without any refresh. Every view type gets the same item_short_video
 * layout and the same holder.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.holder.ShortVideoHolder;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频adapter
 */

public class ShortVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //数据List
    private List<NewsItem> dataList = new ArrayList<>();
    //上下文
    private Context context;
    //点击监听
    private OnVideoClickListener listener;
    /**
     * 构造
     * @param context
     * @param listener
     */
    public ShortVideoAdapter(Context context, OnVideoClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ShortVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_short_video,parent,false);
        return new ShortVideoHolder(view);
    }

    /**
     * 设置数据
     * @param list
     */
    public void setData(List<NewsItem> list){
        // The adapter keeps the given list object itself, so later changes the caller makes to it
        // show up here; a null list keeps the current data but still triggers a full refresh.
        if(null != list){
            dataList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     * @param list
     */
    public void addData(List<NewsItem> list){
        // The count is taken before appending; e.g. 10 rows plus 5 new ones gives
        // notifyItemRangeInserted(10, 5), while a null or empty list gives no notification at all.
        int pos = getItemCount();
        if(null != list){
            dataList.addAll(list);
        }
        if(getItemCount() > pos){
            notifyItemRangeInserted(pos, getItemCount() - pos);
        }
    }

    /**
     * Replaces the list without any notify call, so the caller must refresh the adapter itself
     * before the view reads the new size.
     */
    public void updateData(List<NewsItem> list){
        if(null != list){
            dataList = list;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item supplies its own view type, but onCreateViewHolder ignores it, so the value
        // only keeps recycled holders grouped by type.
        return dataList.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewsItem info = dataList.get(position);
        ShortVideoHolder viewHolder = (ShortVideoHolder) holder;
        //计算图片高宽比16:9
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = viewHolder.img.getLayoutParams();
        // The thumbnail width is half the screen width after 34dp is taken off; if 34dp is 102px
        // on a 1080px screen, the width is 489 and the height is 489*9/16 = 275 with integer
        // division.
        int imgWidth = (width-UIUtils.dip2px(context,34)) / 2;
        lp.height = imgWidth*9/16;
        viewHolder.img.setLayoutParams(lp);

        // Only the first two positions show the top divider, and every other row hides it, because
        // recycled holders keep their old visibility.
        if(position == 0 || position == 1){
            viewHolder.topDivider.setVisibility(View.VISIBLE);
        }else{
            viewHolder.topDivider.setVisibility(View.GONE);
        }
        viewHolder.title.setText(TextUtils.isEmpty(info.getNewsTitle())?"":info.getNewsTitle());
        GlideUtil.getGlid(context,info.getNewsImage()).centerCrop().placeholder(R.mipmap.icon_def_16_9_s).error(R.mipmap.icon_def_16_9_s).into(viewHolder.img);
        viewHolder.digg.setText( info.getCountDigg() + "");
        viewHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, in which case a tap does nothing.
                if(null != listener){
                    listener.OnVideoClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public interface OnVideoClickListener{
        //视频item点击
        void OnVideoClick(int pos);
    }
}
