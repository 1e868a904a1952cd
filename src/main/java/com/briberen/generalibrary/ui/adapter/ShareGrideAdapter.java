/*
 * Fills a grid of share targets and shows each item's icon and name. A cell is inflated from
 * item_share on first use; otherwise it is reused with the ShareHolder kept in the view's tag.
 */
package com.briberen.generalibrary.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.R;
import com.briberen.generalibrary.beans.ShareItem;
import com.briberen.generalibrary.ui.adapter.holder.ShareHolder;

import java.util.List;

public class ShareGrideAdapter extends BaseAbstractAdapter<ShareItem>{

    public ShareGrideAdapter(Context mContext, List<ShareItem> datas) {
        super(mContext, datas);
    }

    public ShareGrideAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ShareHolder holder;
        if (convertView == null) {
            view =LayoutInflater.from(context).inflate(R.layout.item_share,parent,false);
            holder = new ShareHolder(view);
        }else {
            view = convertView;
            // Reuse depends on the recycled view carrying a ShareHolder as its tag.
            holder = (ShareHolder) view.getTag();
        }
        ShareItem item = datas.get(position);
        holder.img.setImageResource(item.getIconRes());

        // The name comes from the item's text first, then from its string resource when that id is
        // non-zero, and otherwise from a fixed placeholder text.
        if (TextUtils.isEmpty(item.getItemName())) {
            if (item.getItemNameRes() == 0) {
                holder.itemName.setText("<\u672a\u547d\u540d>");
            }else {
                holder.itemName.setText(item.getItemNameRes());
            }
        }else {
            holder.itemName.setText(item.getItemName());
        }
        return view;
    }
    
}
