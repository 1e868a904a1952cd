/*
 * Shows a list of CityServiceBean rows by city name, and reports the tapped bean to the
 * OnItemClickListener set through setListener.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.CityServiceBean;

import java.util.List;

public class ExchangeCityListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<CityServiceBean> stateList;
    private String selectedCity;
    private Context ctx;
    private OnItemClickListener listener;

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CityServiceBean> list){
        // A null list is ignored and the old one kept; no notify call is made here, so rows change
        // only when the view next asks the adapter.
        if(list != null){
            this.stateList = list;
        }
    }

    public ExchangeCityListAdapter(Context context, List<CityServiceBean> list,String city){
        this.stateList = list;
        this.selectedCity = city;
        this.ctx = context;
    }

    public interface OnItemClickListener {
        void onCityItemClick(CityServiceBean ctBean);
    }


    @Override
    public int getItemViewType(int position) {
        // A single view type: every row uses the same layout.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the parent's context rather than the one stored in ctx.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_city_list_item,parent,false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CityServiceBean ct = stateList.get(position);
        CityViewHolder cityViewHolder = (CityViewHolder) holder;
        cityViewHolder.cityName.setText(ct.getCityName());
        // A new listener is set on each bind and captures this row's bean, so a recycled row
        // reports the city it currently shows; the listener field is read at click time.
        cityViewHolder.cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCityItemClick(ct);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return stateList != null && stateList.size()>0? stateList.size() : 0;
    }


    static class CityViewHolder extends RecyclerView.ViewHolder{
        CustomFontTextView cityName;
        LinearLayout cityLayout;
        public CityViewHolder(View view) {
            super(view);
            cityName = (CustomFontTextView) view.findViewById(R.id.city_name);
            cityLayout = (LinearLayout) view.findViewById(R.id.city_layout);

        }
    }
}
