/*
 * Shows one comment of a topic's comment list in one of two layouts: the top-level layout when
 * getAnswerTo() is empty, or the answer layout otherwise. setData picks the layout, then fills the
 * name, time, text and avatar and restores the expandable text's collapsed state from the comment.
 * The constructor's listener writes each collapse or expand back into the current comment, so a
 * recycled row shows the state the user left. A tap on the reply button tags the row with the
 * comment and forwards it to the internal-click listener.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.List;

public class TopicDetailCommentHolder extends BaseAbsHolder<FComment> {
    @BindView(R.id.item_topic_detail_comment_icon)
    protected CustomEXImageView img;
    @BindView(R.id.item_topic_detail_comment_username)
    protected CustomFontTextView username;
    @BindView(R.id.item_topic_detail_comment_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_topic_detail_comment_comment)
    protected TextViewExpandableAnimation content;
    @BindView(R.id.item_topic_detail_comment_reply)
    protected CustomFontTextView reply;
    @BindView(R.id.item_topic_detail_comment_divider)
    protected View divider;
    /**
     * Last item passed to setData; the shrink listener and the reply click both read it, so they
     * act on the item currently shown.
     */
    private FComment comment;
    /**
     * Read only in setData's answer branch, where it decides whether answerDivider is shown.
     */
    private boolean lastCommentIsReply = false;
    @BindView(R.id.answer_item_topic_detail_comment_icon)
    protected CustomEXImageView answer_img;
    @BindView(R.id.answer_item_topic_detail_comment_username)
    protected CustomFontTextView answer_username;
    @BindView(R.id.answer_item_topic_detail_comment_time)
    protected CustomFontTextView answer_time;
    @BindView(R.id.answer_item_topic_detail_comment_comment)
    protected TextViewExpandableAnimation answer_content;
    @BindView(R.id.answer_item_topic_detail_comment_reply)
    protected View answer_reply;
    @BindView(R.id.answer_item_topic_detail_comment_divider)
    protected View answerDivider;
    @BindView(R.id.comment_layout)
    protected RelativeLayout commentLayout;
    @BindView(R.id.answer_layout)
    protected RelativeLayout answerLayout;
    private List<IListShowData> list;

    @Override
    protected void initInject() {
        //ButterKnife 注入
        ButterKnife.bind(this, itemView);
    }

    public TopicDetailCommentHolder(Context context, List<IListShowData> data, View itemView) {
        super(context, itemView);
        this.list = data;
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView stateView) {
                stateView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateView, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   " + this);
                // The state arrow is rotated to 90 degrees while collapsed and to -90 while
                // expanded.
                content.getStateImg().setRotation(isShrink ? 90 : -90);
            }
        });
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                // Saving the state on the comment lets setData's resetState(data.isShrink())
                // restore it when this holder is rebound to the same item; the null check covers a
                // change that arrives before the first setData.
                if (comment != null)
                    comment.setShrink(isShrink);
            }
        });
    }

    @Override
    public void setData(FComment data) {
        comment = data;
        // getAdapterPosition() returns -1 when the holder has no adapter position, so only the row
        // at 0 hides its divider, and -1 shows it.
        int position = getAdapterPosition();
        if (this.list != null && this.list.size() > position && position > 0) {
        }
        // An empty or null answerTo marks a top-level comment and selects commentLayout; anything
        // else selects answerLayout, and only the chosen layout's views are filled.
        if (TextUtils.isEmpty(comment.getAnswerTo())) {
            if (position == 0)
                divider.setVisibility(View.GONE);
            else
                divider.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
            answerLayout.setVisibility(View.GONE);
            reply.setVisibility(View.GONE);
            username.setText(data.getNickName());
            reply.setVisibility(View.VISIBLE);
            time.setText(DateUtils.formatDate(DateUtils.getDataDate(data), ""));
            content.setText(data.getComment());
            // Restores the collapsed or expanded state that the constructor's listener saved on
            // this comment.
            content.resetState(data.isShrink());
            // With no avatar URL img shows the default circle avatar. Placeholder and error both
            // use the default circle avatar.
            if (!TextUtils.isEmpty(data.getAvatar())) {
                GlideUtil.getGlideWithAvatorDef(context,data.getAvatar())
                        .error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new BitmapTransformation[] { new GlideCircleTransform(context) })
                        .into(img);
            } else {
                img.setImageResource(R.mipmap.icon_circle_avatar);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
            answerLayout.setVisibility(View.VISIBLE);
            // The answer row's name comes from getNameSpanned() instead of getNickName(), so it
            // may carry spans.
            answer_username.setText(comment.getNameSpanned());
            // The answer layout's own reply view is always hidden and has no click handler, so a
            // reply can be started only from a top-level row.
            answer_reply.setVisibility(View.GONE);
            if (lastCommentIsReply)
                answerDivider.setVisibility(View.VISIBLE);
            else
                answerDivider.setVisibility(View.GONE);
            answer_time.setText(DateUtils.formatDate(DateUtils.getDataDate(data), ""));
            answer_content.setText(data.getComment());
            answer_content.resetState(data.isShrink());
            // Same avatar handling as the top-level branch, drawn into answer_img.
            if (!TextUtils.isEmpty(data.getAvatar()))
                GlideUtil.getGlideWithAvatorDef(context,data.getAvatar())
                        .error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new BitmapTransformation[] { new GlideCircleTransform(context) })
                        .into(answer_img);
            else
                answer_img.setImageResource(R.mipmap.icon_circle_avatar);
        }
    }

    /**
     * Putting the comment on the row under adapter_item_data_key lets the listener read the item
     * from the view it receives; nothing happens while no listener is set.
     */
    @OnClick(R.id.item_topic_detail_comment_reply)
    public void reply(View view) {
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, comment);
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

    /**
     * Overridden only to return this, so creation and listener setup can be chained in one
     * expression.
     */
    public TopicDetailCommentHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }

    /**
     * Normal mode shows the top divider and any other mode hides it. A later setData on a
     * top-level comment sets the divider again from the position.
     */
    public void setItemMode(int modeItem) {
        super.setItemMode(modeItem);
        if(modeItem ==ITEMMODE_NORMAL){
            divider.setVisibility(View.VISIBLE);
        }else{
            divider.setVisibility(View.GONE);
        }
    }
}
