/*
 * Shows a pickable list of AddrInfo rows plus an add-address entry, and keeps one selection. Each
 * item's data type picks its view type: type 3 gets the add-address row and any other type gets an
 * address row, and both kinds report clicks back here. A click on an address stores its id in
 * selectId and its position in selectedPos, redraws the new and old rows, then notifies the
 * AddAddressClick callback. isSelected and getSelectedData compare ids, so the selection follows
 * the id rather than the position.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.AddrInfo;
import com.tornerex.pingchang.ui.adapter.holder.AddressAddHolder;
import com.tornerex.pingchang.ui.adapter.holder.AddressSelectHolder;
import com.tornerex.pingchang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class AddressSelectAdapter extends BaseHolderAbsAdapter<AddrInfo, BaseAbsHolder<AddrInfo>>{
    /**
     * -1 means nothing has been selected yet; it is only used to redraw the old row.
     */
    protected int selectedPos = -1;
    /**
     * Id of the chosen address; null until the first address click.
     */
    protected String selectId;

    protected AddAddressClick addressClick;

    public AddressSelectAdapter(Context context, List<AddrInfo> datas) {
        super(context, datas);
        canSelector = true;
    }

    public void setAddAddressClick(AddAddressClick addressClick) {
        this.addressClick = addressClick;
    }

    @Override
    public BaseAbsHolder<AddrInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
       BaseAbsHolder<AddrInfo> holder;
       // view type 3 is the "add address" entry
       if (viewType == 3){

           View vv = LayoutInflater.from(context).inflate(R.layout.item_address_add,parent,false);
           AddressAddHolder addressHolder = new AddressAddHolder(context,vv);
           addressHolder.setInternalClick(this);
           holder =  (BaseAbsHolder<AddrInfo>) addressHolder;
       }else {

           View v = LayoutInflater.from(context).inflate(R.layout.item_address,parent,false);
           AddressSelectHolder ash = new AddressSelectHolder(context,v);
           ash.setInternalClick(this);
           holder =  (BaseAbsHolder<AddrInfo>) ash;
       }

        return holder;
    }

    @Override
    protected boolean isSelected(AddrInfo addrInfo, int position) {
          // Selection is decided by id, so after a click only rows whose id equals selectId draw
          // as selected.
          return TextUtils.equals(addrInfo.getDataId(),this.selectId);
    }

    @Override
    public void onItemInternalClick(View itemView, View view, int position) {

        IListShowData isd = getItem(position);
        if (isd.getDataType() == 3){
           if (addressClick!=null)addressClick.onAddClick();
        }else {
            // Example: selectId is row 0's id, selectedPos is 0, and row 2 is clicked; b is false,
            // so rows 2 and 0 are redrawn and selectedPos becomes 2. Clicking row 2 again leaves b
            // true and redraws nothing.
            boolean b =TextUtils.equals(isd.getDataId(),selectId);
            selectId = isd.getDataId();
            if (!b){
                notifyItemChanged(position);
                if (selectedPos>=0){
                    notifyItemChanged(selectedPos);
                }
            }

            selectedPos = position;
        }
        // Runs after both branches, so tapping the add entry calls onAddClick and then also
        // onSelectClick with that entry's item.
        if (addressClick != null) addressClick.onSelectClick(super.getData().get(position));
        super.onItemInternalClick(itemView, view, position);
    }

    public IListShowData getSelectedData(){
          // Looks the selection up by id so a reordered or reloaded list still returns it; returns
          // null when nothing valid is selected.
          if (selectId != null) {
              for (int i = 0; i < getItemCount(); i++) {
                  IListShowData item = getItem(i);
                  if (item.getDataType() != 3 && TextUtils.equals(item.getDataId(), selectId)) {
                      return item;
                  }
              }
          }
          return null;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getData().get(position).getDataType();
    }


    public interface AddAddressClick{
        /**
         * 添加地址
         */
        void onAddClick();

        /***
         * 当按钮被选中
         * @param info
         */
        void onSelectClick(AddrInfo info);
    }
}
