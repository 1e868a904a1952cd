/*
 * Menu row holder that looks up the icon and name views once and stores itself as the row's tag,
 * so a recycled row can get it back with getTag.
 */
package com.briberen.generalibrary.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.briberen.generalibrary.R;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;

/**
 * 分享菜单ViewHolder
 */
public class ShareHolder {
    public ImageView img;
    public CustomFontTextView itemName;
    public ShareHolder(View v){
        img = (ImageView) v.findViewById(R.id.item_share_icon);
        itemName = (CustomFontTextView) v.findViewById(R.id.item_share_name);
        v.setTag(this);
    }
}
