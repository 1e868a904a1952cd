/*
 * Fills a chat row from a ChatItem with the sender name, the message, an avatar and a relative
 * post time. Each field falls back to an empty string or a default image, so a reused row never
 * keeps the previous message's values.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ChatItem;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class ChatHolder extends BaseRecylerHolder<ChatItem> {
    @BindView(R.id.item_chat_icon) protected ImageView icon;
    @BindView(R.id.item_chat_name) protected CustomFontTextView name;
    @BindView(R.id.item_chat_time) protected CustomFontTextView time;
    @BindView(R.id.item_chat_msg) protected CustomFontTextView msg;

    public ChatHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ChatItem chat) {
        name.setText(!TextUtils.isEmpty(chat.getUserName()) ? chat.getUserName() : "");
        msg.setText(!TextUtils.isEmpty(chat.getChatContent()) ? chat.getChatContent() : "");
        // With no icon URL the row shows a local circle drawable; otherwise Glide loads the
        // avatar, crops it to a circle and shows the circular avatar icon while loading and on
        // failure.
        if(TextUtils.isEmpty(chat.getUserIcon())){
            icon.setImageResource(R.drawable.circle_bl);
        }else{
            GlideUtil.getGlideWithAvatorDef(context, chat.getUserIcon())
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(context))
                    .into(icon);
        }

        // DateUtils works from the whole item, and the time is computed only when getPubTime is
        // non-empty; otherwise the text is cleared.
        time.setText(!TextUtils.isEmpty(chat.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(chat)) : "");
    }
}
