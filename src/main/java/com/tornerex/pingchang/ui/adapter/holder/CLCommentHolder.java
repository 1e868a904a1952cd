/*
 * Binds one FComment to a comment-list row that shows one of three faces: a "more" row, a
 * top-level comment or a reply. The holder keeps the comment list given at construction, so it can
 * look at the row above and at the end of the list. It also keeps the bound comment, so the
 * expandable text can write its folded state back into it. Reply and "more" clicks go to the
 * inherited internalClick with the adapter position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.utils.UserManager;

import java.util.List;

public class CLCommentHolder extends BaseRecylerHolder<FComment> implements View.OnClickListener {
    @BindView(R.id.comment_layout) protected LinearLayout commentLayouot;
    @BindView(R.id.comment_more) protected LinearLayout commentMoreLayouot;
    @BindView(R.id.normal_layout) protected RelativeLayout normalLayouot;
    @BindView(R.id.item_comment_icon) protected ImageView icon;
    @BindView(R.id.item_comment_name) protected CustomFontTextView name;
    @BindView(R.id.item_comment_reply) protected CustomFontTextView reply;
    @BindView(R.id.item_comment_time) protected CustomFontTextView time;
    @BindView(R.id.item_comment_content) protected TextViewExpandableAnimation content;
    @BindView(R.id.item_comment_divider) protected View divider;

    @BindView(R.id.answer_layout) protected RelativeLayout answerLayouot;
    @BindView(R.id.answer_item_comment_icon) protected ImageView answer_icon;
    @BindView(R.id.answer_item_comment_name) protected CustomFontTextView answer_name;
    @BindView(R.id.answer_item_comment_reply) protected CustomFontTextView answer_reply;
    @BindView(R.id.answer_item_comment_time) protected CustomFontTextView answer_time;
    @BindView(R.id.answer_item_comment_content) protected TextViewExpandableAnimation answer_content;
    @BindView(R.id.answer_item_comment_divider) protected View answerDivider;

    @BindView(R.id.item_comment_bottom_divider) protected View itemBottom;
    /**
     * Recomputed in setData from the row above; only the reply branch reads it, to decide whether
     * answerDivider shows.
     */
    private boolean lastCommentIsReply = false;
    /**
     * The comment last passed to setData, which the fold listener writes into; it is null until
     * the first bind, so fold changes before then are not stored.
     */
    private FComment fComment;
    /**
     * setData indexes this by adapter position, so it must hold the same rows in the same order as
     * the adapter.
     */
    private List<FComment> list;

    public CLCommentHolder(Context context, List<FComment> comments, View itemView) {
        super(context, itemView);
        this.list = comments;
        reply.setOnClickListener(this);
        // reInitStateView puts the see-all string on the toggle text, and onStateChanged turns the
        // state arrow to 90 degrees when shrunk and to -90 when expanded.
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView textView) {
                textView.setText(com.tornerex.pingchang.R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView textView, boolean b) {
                JLog.e(" is shrink=" + b + "   " + this);
                content.getStateImg().setRotation(b ? 90 : -90);
            }
        });
        // The "more" row reports clicks the same way the reply button does, with the row view, the
        // clicked view and the adapter position.
        commentMoreLayouot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
            }
        });
        // Holders are reused for other rows, so the fold state is kept in the comment itself, and
        // setData restores it through resetState(comment.isShrink()).
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isFold) {
                if (fComment != null) {
                    fComment.setShrink(isFold);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        // The constructor uses reply, content and commentMoreLayouot right after super, so the
        // views must already be bound by then.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FComment comment) {
        fComment = comment;
        // Hidden first so a "more" row never shows it; the comment branch sets it again at the
        // end.
        itemBottom.setVisibility(View.GONE);

        // A view type of -1 marks the "more" row, which shows only commentMoreLayouot and skips
        // every other step below.
        if (comment.getViewType() == -1) {
            commentLayouot.setVisibility(View.GONE);
            commentMoreLayouot.setVisibility(View.VISIBLE);
        }
        else {
            commentLayouot.setVisibility(View.VISIBLE);
            commentMoreLayouot.setVisibility(View.GONE);
            // Used both to read the previous comment from list and to pick out the first and the
            // last rows.
            int position = getAdapterPosition();
            // This runs only for rows after the first whose position is inside the list. It also
            // skips NO_POSITION, which is -1. In every other case the flag is false.
            lastCommentIsReply = false;
            if (list != null && list.size() > position && position > 0) {
                FComment previousComment = list.get(position - 1);
                if (!TextUtils.isEmpty(previousComment.getAnswerTo())) {
                    lastCommentIsReply = true;
                }
                else {
                    lastCommentIsReply = false;
                }
            }
            // An empty answerTo means a top-level comment shown in normalLayouot; any other value
            // makes the row a reply shown in answerLayouot.
            if (TextUtils.isEmpty(comment.getAnswerTo())) {
                // The top divider is left out only on the first row, at position 0.
                if (position == 0) {
                    divider.setVisibility(View.GONE);
                }
                else {
                    divider.setVisibility(View.VISIBLE);
                }
                normalLayouot.setVisibility(View.VISIBLE);
                answerLayouot.setVisibility(View.GONE);
                name.setText(comment.getNickName());
                // The tag lets the click listener read the comment from the reply view.
                reply.setTag(R.id.adapter_item_data_key, comment);
                if (UserManager.getInstance().getUser() != null) {//TODO 判断用户是否登录
                    reply.setVisibility(View.VISIBLE);
                }
                time.setText(DateUtils.timeAgo(DateUtils.getDataDate(comment)));
                content.setText(comment.getComment());
                // Called after setText so the expand toggle matches the fold state saved in the
                // comment.
                content.resetState(comment.isShrink());
                // An empty avatar clears the image, so a reused row does not keep another user's
                // picture.
                if (!TextUtils.isEmpty(comment.getAvatar())) {
                    GlideUtil.getAvatarGlid(context, comment.getAvatar(), true).into(icon);
                }
                else {
                    icon.setImageDrawable(null);
                }
            }
            else {
                normalLayouot.setVisibility(View.GONE);
                answerLayouot.setVisibility(View.VISIBLE);
                answer_name.setText(comment.getNameSpanned());
                answer_reply.setTag(R.id.adapter_item_data_key, comment);
                // Replies never show their own reply button.
                answer_reply.setVisibility(View.GONE);
                answer_time.setText(DateUtils.timeAgo(DateUtils.getDataDate(comment)));
                answer_content.setText(comment.getComment());
                // Example: for rows top-level, reply, reply, the first reply gets no divider
                // because the row above is top-level, and the second reply gets one because the
                // row above is a reply.
                if (lastCommentIsReply) {
                    answerDivider.setVisibility(View.VISIBLE);
                }
                else {
                    answerDivider.setVisibility(View.GONE);
                }
                answer_content.resetState(comment.isShrink());
                if (!TextUtils.isEmpty(comment.getAvatar())) {
                    GlideUtil.getAvatarGlid(context, comment.getAvatar(), true).into(answer_icon);
                }
                else {
                    answer_icon.setImageDrawable(null);
                }
            }
            // The bottom divider appears only on the row at the list's last index; for a list of 5
            // comments that is position 4.
            if (position == list.size() - 1) {
                itemBottom.setVisibility(View.VISIBLE);
            }
            else {
                itemBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles reply-button taps; the listener gets the row view, the tapped view and the adapter
     * position, and can read the comment from the tag set in setData.
     */
    @Override
    public void onClick(View v) {
        JLog.e("replay click internal is " + internalClick);
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
