/*
 * Displays an expandable two-level list of cities and their child counties, using view type 0 for
 * a city row and 1 for a county row. groupItemStatus holds one expanded flag per city in
 * stateList. Both getItemCount and getItemStatusByPosition walk these flags to map between flat
 * adapter positions and city and county indexes, so the flags must stay the same length as
 * stateList. Tapping a city's expand icon flips its flag, notifies an insert or a removal of its
 * children right after the city row, and turns the arrow. Rows whose name matches selectedCity,
 * ignoring case, are highlighted, and taps go to the two listeners set by setOnSubscribeClick.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ChooseCityBean;
import com.tornerex.pingchang.beans.CountryBean;
import com.tornerex.pingchang.beans.ItemStatus;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cities supplied by the caller; each entry's getChilds list holds its counties.
     */
    private List<ChooseCityBean> stateList;
    private ChooseCityBean cityState;
    /**
     * Compared case-insensitively with city and county names to pick the highlight colour; null or
     * empty highlights no row.
     */
    private String selectedCity;
    /**
     * One flag per city, true while that city is expanded; rebuilt by initGroupItemStatus.
     */
    private List<Boolean> groupItemStatus = new ArrayList<>();
    private Context ctx;

    private OnItemClickListener listener;
    private OnCountyItemClickListener countyListener;

    public ChooseCityAdapter(Context ctx, List<ChooseCityBean> cities, String selectedCity) {
        this.stateList = cities;
        this.selectedCity = selectedCity;
        this.ctx = ctx;
        initGroupItemStatus(groupItemStatus);
    }

    public void setOnSubscribeClick(OnItemClickListener listener, OnCountyItemClickListener countyListener) {
        this.listener = listener;
        this.countyListener = countyListener;
    }

    public interface OnItemClickListener {
        void onCityItemClick(ChooseCityBean city);
    }

    public interface OnCountyItemClickListener {
        void onCountyItemClick(CountryBean county);
    }

    /**
     * Appends one false flag per city so every group starts collapsed; a null stateList adds none,
     * which makes getItemCount return 0.
     */
    private void initGroupItemStatus(List l) {
        if (stateList != null) {
            for (int i = 0; i < stateList.size(); i++) {
                l.add(false);
            }
        }
    }

    /**
     * Replaces the cities and rebuilds the flags from scratch, so every group is collapsed again.
     */
    public void setCityList(List<ChooseCityBean> citylist) {
        this.stateList = citylist;
        groupItemStatus.clear();
        initGroupItemStatus(groupItemStatus);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the same position mapping used in onBindViewHolder, so the layout
        // and the bound data always agree.
        return getItemStatusByPosition(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Type 0 inflates a city row and type 1 a county row.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_city_item, parent, false);
            viewHolder = new CityViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_city_county_item, parent, false);
            viewHolder = new CountyViewHolder(view);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemStatus itemStatus = getItemStatusByPosition(position);
        // Both row kinds look up the city first; a county row needs it to reach its parent's child
        // list.
        final ChooseCityBean city = stateList.get(itemStatus.getGroupItemIndex());
        if (itemStatus.getViewType() == 0) {
            final CityViewHolder cityViewHolder = (CityViewHolder) holder;
            if (!TextUtils.isEmpty(selectedCity) && selectedCity.equalsIgnoreCase(city.getCityName())) {
                cityViewHolder.cityName.setTextColor(ctx.getResources().getColor(R.color.colorTimeBg));
            } else {
                cityViewHolder.cityName.setTextColor(ctx.getResources().getColor(R.color.colorBlack22));
            }
            cityViewHolder.cityName.setText(city.getCityName());
            cityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCityItemClick(city);
                    }
                }
            });
            // The expand icon is shown only for cities with at least one county, so a flag can
            // only become true for a city whose getChilds is non-null.
            if (city.getChilds()!=null&&city.getChilds().size() > 0) {
                cityViewHolder.subIconLayout.setVisibility(View.VISIBLE);
                cityViewHolder.subIconLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The group index is the one captured at bind time; the notified range
                        // starts just after the city row's current adapter position and covers all
                        // of its children.
                        int groupIndex = itemStatus.getGroupItemIndex();
                        if (!groupItemStatus.get(groupIndex)) {
                            groupItemStatus.set(groupIndex, true);
                            // Example: a city at adapter position 3 with 4 counties inserts
                            // positions 4 to 7; the flag is set first so getItemCount already
                            // includes those 4 rows.
                            notifyItemRangeInserted(cityViewHolder.getAdapterPosition() + 1, city.getChilds().size());
                            // Pivot at the centre of the arrow so the 180-degree turn flips it in
                            // place.
                            cityViewHolder.subItem.setPivotX(cityViewHolder.subItem.getWidth() / 2);
                            cityViewHolder.subItem.setPivotY(cityViewHolder.subItem.getHeight() / 2);
                            cityViewHolder.subItem.setRotation(180);
                        } else {
                            groupItemStatus.set(groupIndex, false);
                            // Removes the same range that expanding inserted, after clearing the
                            // flag so getItemCount has already dropped by the child count.
                            notifyItemRangeRemoved(cityViewHolder.getAdapterPosition() + 1, city.getChilds().size());
                            cityViewHolder.subItem.setPivotX(cityViewHolder.subItem.getWidth() / 2);
                            cityViewHolder.subItem.setPivotY(cityViewHolder.subItem.getHeight() / 2);
                            cityViewHolder.subItem.setRotation(0);
                        }
                    }
                });
            } else {
                cityViewHolder.subIconLayout.setVisibility(View.GONE);
            }

        } else if (itemStatus.getViewType() == 1) {
            final CountryBean county = city.getChilds().get(itemStatus.getSubItemIndex());
            CountyViewHolder countViewHolder = (CountyViewHolder) holder;
            if (!TextUtils.isEmpty(selectedCity) && selectedCity.equalsIgnoreCase(county.getChildCityName())) {
                countViewHolder.countyName.setTextColor(ctx.getResources().getColor(R.color.colorTimeBg));
            } else {
                countViewHolder.countyName.setTextColor(ctx.getResources().getColor(R.color.colorTxGray));
            }
            countViewHolder.countyName.setText(county.getChildCityName());
            countViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (countyListener != null) {
                        countyListener.onCountyItemClick(county);
                    }
                }
            });
        }
    }

    /**
     * Walks the cities in order, adding one position per city plus its child count when expanded,
     * until the running count reaches or passes the asked position. Reaching it means a city row;
     * passing it means the position lies among the previous city's children, at the position minus
     * where those children start. Example: city 0 expanded with 3 counties, city 1 collapsed,
     * position 2: at i=1 the count is 4, past 2, so group 0 and sub index 2 - (4 - 3) = 1.
     */
    private ItemStatus getItemStatusByPosition(int adapterPosition) {
        ItemStatus itemState = new ItemStatus();
        int count = 0; //listview目前的position
        int i = 0;  //数据的index
        for (i = 0; i < groupItemStatus.size(); i++) {
            if (count == adapterPosition) {
                itemState.setViewType(0); //显示的是组元素
                itemState.setGroupItemIndex(i);
                break;
            } else if (count > adapterPosition) {
                itemState.setViewType(1);//显示的子元素
                itemState.setGroupItemIndex(i-1);
                itemState.setSubItemIndex(adapterPosition - (count -stateList.get(i-1).getChilds().size())); //减去比本身小的元素所占的位置
                break;
            } else {
                count += 1;
                if (groupItemStatus.get(i)) {  //展开，该组item占多个position
                    count += stateList.get(i).getChilds().size(); //加上孩子Item
                }
            }
        }
        // The loop finished without breaking, so the position lies among the last city's children.
        // Example: city 0 collapsed, city 1 expanded with 2 counties, position 3: count ends at 4,
        // giving group 1 and sub index 3 - (4 - 2) = 1.
        if (i >= groupItemStatus.size()) {
            itemState.setGroupItemIndex(i-1);
            itemState.setViewType(1);
            itemState.setSubItemIndex(adapterPosition - (count -stateList.get(i-1).getChilds().size())); //减去比本身小的元素所占的位置
        }
        return itemState;
    }

    @Override
    public int getItemCount() {
        // One row per city, plus that city's child count while its flag is true.
        int listItemCount = 0;
        if (groupItemStatus.size() == 0) {
            listItemCount = 0;
        } else {
            for (int i = 0; i < stateList.size(); i++) {
                if (groupItemStatus.get(i)) {
                    listItemCount += (stateList.get(i).getChilds().size() + 1);
                } else {
                    listItemCount += 1;
                }
            }
        }
        return listItemCount;
    }

    /**
     * Holds the city name, the expand icon's container and the arrow image that is rotated on
     * expand and collapse.
     */
    static class CityViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView cityName;
        LinearLayout subIconLayout;
        ImageView subItem;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = (CustomFontTextView) itemView.findViewById(R.id.city_name);
            subIconLayout = (LinearLayout) itemView.findViewById(R.id.sub_layout);
            subItem = (ImageView) itemView.findViewById(R.id.sub_item);
        }
    }

    static class CountyViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView countyName;

        public CountyViewHolder(View itemView) {
            super(itemView);
            countyName = (CustomFontTextView) itemView.findViewById(R.id.county_name);
        }
    }
}
