/*
 * Shows MessageInfo entries, each with content, time, a status marker and a divider before the
 * next row. A tap on a row reports its MessageInfo to the listener set through setListener.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.MessageInfo;

import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * messagelist
     */
    private List<MessageInfo> messageList;

    /**
     * Stored but not used for inflation; onCreateViewHolder takes the parent's context instead.
     */
    private Context ctx;

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 回调
     */
    private OnItemClickListener listener;

    /**
     * Keeps the list passed in, so rows are available as soon as the adapter is built.
     */
    public MessageListAdapter(Context ctx, List<MessageInfo> listData) {
        this.messageList = listData;
        this.ctx = ctx;
    }

    /**
     * A null list is ignored, and no notify call is made; the caller must refresh the view.
     */
    public void setData(List<MessageInfo> listData) {
        if (listData != null) {
            messageList = listData;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so each row uses MessageViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item, parent, false);
        return new MessageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageInfo info = messageList.get(position);
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        // A status of 1 makes the marker INVISIBLE, keeping its space; every other status shows
        // it.
        if (info.getStatus() == 1) {
            viewHolder.msgTip.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.msgTip.setVisibility(View.VISIBLE);
        }

        viewHolder.messageContent.setText(info.getContent());
        String time = info.getDate();
        if (!TextUtils.isEmpty(time)) {
            // Only values longer than 10 characters are changed: every space becomes a line break,
            // so a 16-character value with one space shows on two lines.
            if (time.length() > 10) {
                time = time.replace(" ", "\n");
            }
            viewHolder.messageTime.setText(time);
        }

        viewHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
        // With 4 messages, only position 3 hides its divider; visibility is set on both paths, so
        // recycled holders come out right.
        if (position == getItemCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Gives the same result as a plain null check: an empty list reports 0 either way.
        return messageList != null && messageList.size() > 0 ?  messageList.size() : 0;
    }

    /**
     * Looks up its views once at creation, so binding never searches the layout.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout messageLayout;
        ImageView msgTip;
        CustomFontTextView messageContent;
        CustomFontTextView messageTime;
        View divider;

        public MessageViewHolder(View view) {
            super(view);
            messageLayout = view.findViewById(R.id.message_layout);
            msgTip = view.findViewById(R.id.read_tip);
            messageContent = view.findViewById(R.id.message_content);
            messageTime = view.findViewById(R.id.message_time);
            divider = view.findViewById(R.id.divider_line);

        }
    }


    /**
     * 条目点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(MessageInfo item);
    }
}
