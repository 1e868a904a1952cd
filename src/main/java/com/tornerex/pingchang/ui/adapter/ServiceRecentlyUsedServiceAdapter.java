/*
 * Shows services as rows with an icon and a name, and reports a tapped row's ServiceDataBean to
 * OnServiceItemClickListener. The Context comes from the parent view in onCreateViewHolder rather
 * than a constructor, and onBindViewHolder uses it to load icons with Glide.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ServiceDataBean;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.List;

public class ServiceRecentlyUsedServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ServiceDataBean> dataList;

    private Context ctx;

    private OnServiceItemClickListener serviceItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // RecyclerView creates a holder before it binds one, so ctx is set here before
        // onBindViewHolder first reads it.
        ctx = viewGroup.getContext();
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.service_list_item, viewGroup, false);
        return new RecentlyServiceViewHolder(v);
    }

    public void setData(List<ServiceDataBean> list){
        // A null list is ignored and the previous data kept, but all rows are still redrawn.
        if(list != null) this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Declared final so the click listener below can capture this row's bean.
        final ServiceDataBean info = dataList.get(i);
        RecentlyServiceViewHolder holder = (RecentlyServiceViewHolder) viewHolder;
        GlideUtil.getGlid(ctx, info.getCommIcon()).into(holder.serviceIcon);
        holder.serviceName.setText(info.getCommName());

        // The listener field is read when the tap happens, so a listener set after binding still
        // receives clicks.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(serviceItemClickListener != null) serviceItemClickListener.onServiceItemClick(info);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is 0 whenever ListUtils.isListValued rejects the list; otherwise it is the
        // list size.
        return ListUtils.isListValued(dataList) ? dataList.size() : 0;
    }

    public void setServiceItemClickListener(OnServiceItemClickListener serviceItemClickListener) {
        this.serviceItemClickListener = serviceItemClickListener;
    }

    static class RecentlyServiceViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout;
        CustomFontTextView serviceName;
        ImageView serviceIcon;
        public RecentlyServiceViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.service_layout);
            serviceName = v.findViewById(R.id.service_name);
            serviceIcon = v.findViewById(R.id.service_icon);
        }
    }

    public interface OnServiceItemClickListener{
        void onServiceItemClick(ServiceDataBean item);
    }
}
