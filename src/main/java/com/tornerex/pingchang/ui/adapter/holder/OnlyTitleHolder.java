/*
 * Shows a list entry as its title alone, set in bold, for any item that implements IListShowData.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.util.IListShowData;

public class OnlyTitleHolder extends BaseAbsHolder<IListShowData> {
    @BindView(R.id.item_only_title_title)
    protected CustomFontTextView title;

    public OnlyTitleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData arg) {
        // A null or empty title skips the update and leaves the previous item's text. Otherwise
        // one StyleSpan covers the whole string: for "Hello" it spans 0 to 5, and
        // INCLUSIVE_INCLUSIVE means text inserted at either end would also be bold.
        String str = arg.getDataTitle();
        if (!TextUtils.isEmpty(str)) {
            SpannableString ss = new SpannableString(arg.getDataTitle());
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            ss.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            title.setText(ss);
        }
    }
}
