/*
 * Lists FComment items in CommentHolder rows from item_topic_detail_comment, giving each holder
 * the adapter's data list and the adapter as its internal click handler. The two addData overrides
 * create the list when absent, insert one comment, and return the index it went to, or -1 for a
 * null comment.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.ui.adapter.holder.CommentHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseHolderAbsAdapter<FComment,CommentHolder> {


    public CommentAdapter(Context context, List<FComment> Data) {
        super(context, Data);
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root's layout_ attributes from the XML are applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_topic_detail_comment, parent, false);
        CommentHolder holder=new CommentHolder(context,itemView,data);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public CommentAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public int addData(FComment iListShowData) {
        int p = -1;
        if (iListShowData != null) {
            if (data == null) {
                data=new ArrayList<>();
            }
            // The new index is the old size, so appending to three comments returns 3.
            p = data.size();
            data.add(iListShowData);
            notifyItemInserted(p);
            // Follows the insert notice with a full refresh, so every row rebinds and not just the
            // new one.
            notifyDataSetChanged();
        }
        return p;
    }

    @Override
    public int addData(FComment t, int pos) {
        int p = pos;
        if (t == null) {
            p =  -1;
        } else {
            if (data == null) {
                data=new ArrayList<>();
            }
            int s = data.size();
            // An index outside 0 to size-1 appends instead; for example pos 7 on a list of 5 adds
            // at index 5 and returns 5.
            if (p >= 0 && p < s) {
                data.add(p, t);
            } else {
                p = s;
                data.add(t);
            }
            notifyItemInserted(p);
            notifyDataSetChanged();
        }
        return p;
    }
}
