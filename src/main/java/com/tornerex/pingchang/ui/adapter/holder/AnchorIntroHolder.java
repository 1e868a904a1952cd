/*
 * Shows an AFileItem's anchor name, current work and intro in three text views of a list row:
 * initInject binds the views through ButterKnife and setData writes the text.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.AFileItem;

public class AnchorIntroHolder extends  BaseAnchorHolder<AFileItem>  {
    @BindView(R.id.item_anchor_intro_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_intro_column)
    protected CustomFontTextView column;
    @BindView(R.id.item_anchor_intro_intro)
    protected CustomFontTextView intro;
    public AnchorIntroHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        // Fills the @BindView fields through AnchorIntroHolder_ViewBinding; they are null until
        // this runs, so setData depends on it having run first.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(AFileItem fileItem) {
        // Each view falls back to an empty string, so a reused row never keeps the previous item's
        // text; fileItem itself must not be null.
        if(!TextUtils.isEmpty(fileItem.getAnchorName())){
            name.setText(fileItem.getAnchorName());
        }else{
            name.setText("");
        }
        if(!TextUtils.isEmpty(fileItem.getCurrentWork())){
            column.setText(fileItem.getCurrentWork());
        }else{
            column.setText("");
        }
        if(!TextUtils.isEmpty(fileItem.getAnchorIntro())){
            intro.setText(fileItem.getAnchorIntro());
        }else{
            intro.setText("");
        }
    }
}
