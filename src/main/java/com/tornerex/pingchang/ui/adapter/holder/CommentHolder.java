/*
 * Shows one row of a topic's comment list in one of two layouts. One is a top-level comment with
 * an optional reply button; the other is an answer to another comment, drawn in the answer layout.
 * setData picks the layout by whether getAnswerTo is empty, and it reads the previous entry of the
 * shared list to decide where dividers go. The listener set in the constructor writes the expanded
 * or shrunk state of the text back into the current FComment. setData restores that state with
 * resetState, so each comment keeps its state when rows are recycled.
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

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.utils.UserManager;

import java.util.List;

public class CommentHolder extends BaseAbsHolder<FComment> {

    private FComment comment;
    @BindView(R.id.item_topic_detail_comment_icon)
    protected CustomEXImageView img;
    @BindView(R.id.item_topic_detail_comment_username)
    protected CustomFontTextView username;
    @BindView(R.id.item_topic_detail_comment_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_topic_detail_comment_comment)
    protected TextViewExpandableAnimation content;
    @BindView(R.id.item_topic_detail_comment_reply)
    protected View reply;
    @BindView(R.id.item_topic_detail_comment_divider)
    protected View divider;
    @BindView(R.id.comment_layout)
    protected RelativeLayout commentLayout;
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
    @BindView(R.id.answer_layout)
    protected RelativeLayout answerLayout;
    private FComment fComment;
    /**
     * The comment list given at construction. setData reads list.get(position - 1) from it to
     * learn what kind of row comes before this one.
     */
    private List<FComment> list;
    /**
     * True when the previous row is an answer. It decides whether an answer row shows its divider.
     */
    private boolean lastCommentIsReply = false;

    /**
     * The constructor uses content right after super, so the views must already be bound by that
     * point.
     */
    public CommentHolder(Context context, View itemView, List<FComment> list) {
        super(context, itemView);
        this.list = list;
        // On reset, the state view's text comes from R.string.newes_see_all. Its arrow image
        // rotates to 90 degrees when the text is shrunk and to -90 when it is expanded.
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView stateView) {
                stateView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateView, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   " + this);
                content.getStateImg().setRotation(isShrink ? 90 : -90);
            }
        });
        // Each toggle stores the shrink state in the bound comment, and setData later passes it to
        // resetState. The null check covers a toggle that arrives before the first setData.
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                if (comment != null) {
                    comment.setShrink(isShrink);
                }
            }
        });

    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FComment comment) {
        this.comment = comment;
        // The adapter position must index the same list that was passed to the constructor, or the
        // previous-row lookup reads the wrong entry.
        int position = getAdapterPosition();
        // The previous comment is read only when this row has one (position > 0) and the position
        // lies inside list. Otherwise the flag is false.
        lastCommentIsReply = false;
        // For example, position 3 with a list of size 5 reads list.get(2). Position 0, or a list
        // no longer than the position, leaves the flag false.
        if (this.list != null && this.list.size() > position&&position>0) {
            FComment previousComment = this.list.get(position - 1);
            if (!TextUtils.isEmpty(previousComment.getAnswerTo())) {
                lastCommentIsReply = true;
            }else {
                lastCommentIsReply = false;
            }
        }
        if (TextUtils.isEmpty(comment.getAnswerTo())) {
            // A top-level comment shows a divider above it, except in the first row.
            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            commentLayout.setVisibility(View.VISIBLE);
            answerLayout.setVisibility(View.GONE);
            // The reply button stays hidden unless a user is logged in and either the holder has
            // no anchorId or anchorId equals that user's id.
            reply.setVisibility(View.GONE);
            username.setText(comment.getNickName());
            if (UserManager.getInstance().getUser() != null) {
                if (TextUtils.isEmpty(this.anchorId) || (!TextUtils.isEmpty(this.anchorId) && this.anchorId.equals(UserManager.getInstance().getUser().getUserId()))) {
                    reply.setVisibility(View.VISIBLE);
                }
            }
            time.setText(DateUtils.formatDate(DateUtils.getDataDate(comment), ""));
            content.setText(comment.getComment());
            // Restores the stored expanded or shrunk state, so a recycled view does not carry over
            // the previous comment's state.
            content.resetState(comment.isShrink());
            if (!TextUtils.isEmpty(comment.getAvatar())) {
                GlideUtil.getAvatarGlid(context, comment.getAvatar(), true).into(img);
            } else {
                // Clearing the drawable stops a recycled row from showing an avatar left over from
                // another comment.
                img.setImageDrawable(null);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
            answerLayout.setVisibility(View.VISIBLE);
            // Answers show getNameSpanned instead of the plain nickname, and their reply view is
            // always hidden.
            answer_username.setText(comment.getNameSpanned());
            answer_reply.setVisibility(View.GONE);
            // Consecutive answers get a divider between them, while the first answer after a
            // top-level comment has none. For rows comment, answer, answer: row 1 hides the
            // divider and row 2 shows it.
            if (lastCommentIsReply) {
                answerDivider.setVisibility(View.VISIBLE);
            } else {
                answerDivider.setVisibility(View.GONE);
            }
            answer_time.setText(DateUtils.formatDate(DateUtils.getDataDate(comment), ""));
            answer_content.setText(comment.getComment());
            answer_content.resetState(comment.isShrink());
            if (!TextUtils.isEmpty(comment.getAvatar())) {
                GlideUtil.getAvatarGlid(context, comment.getAvatar(), true).into(answer_img);
            } else {
                answer_img.setImageDrawable(null);
            }
        }
    }

    /**
     * Runs on a click of the top-level reply view. It tags the row with the comment and forwards
     * the tap with its position. Nothing happens without a listener.
     */
    @OnClick(R.id.item_topic_detail_comment_reply)
    public void reply(View view) {
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, comment);
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

    /**
     * Returns CommentHolder instead of the base type, so the call can be chained right after
     * construction.
     */
    @Override
    public CommentHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }

}
