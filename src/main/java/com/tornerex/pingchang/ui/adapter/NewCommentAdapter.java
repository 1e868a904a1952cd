/*
 * Shows FComment entries in CLCommentHolder rows, with binding left to the base adapter. Each
 * holder gets the context, the adapter's data field and this adapter as its internal-click
 * receiver. Internal clicks are logged before the base adapter handles them.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.ui.adapter.holder.CLCommentHolder;

import java.util.List;

public class NewCommentAdapter extends BaseHolderAbsAdapter<FComment,CLCommentHolder> {

    public NewCommentAdapter( Context context, List<FComment> data) {
        super(context, data);
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows.
        return data!=null?data.size():0;
    }

    @Override
    public CLCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_comment_cl, parent, false);
        // The holder is given the data field as it stands now; a list set later through the base
        // adapter does not reach holders already created.
        CLCommentHolder clh = new CLCommentHolder(context, data, v);
        clh.setInternalClick(this);
        return clh;
    }

    @Override
    public void onBindViewHolder(CLCommentHolder holder, int position) {
        // Adds nothing; binding is done by the base adapter.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onItemInternalClick(View itemView, View view, int position) {
        // Logs the current callback, which may be null, at error level, then lets the base adapter
        // handle the click.
        JLog.e("internal click "+itemInternalClick);
        super.onItemInternalClick(itemView, view, position);
    }

}
