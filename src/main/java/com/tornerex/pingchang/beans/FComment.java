/*
 * Holds one comment entry, with its text, author name and avatar, publish time, and the name and
 * comment id it replies to. It serves list screens through IListShowData and date handling through
 * IDataDate. The list getters map comment to the title, avatar to the image and userId to the id,
 * and the rest return null or 0. The publish time stays as the pubTime string, described by
 * getDatePattern, and a parsed Date can be kept beside it through setDataDate. getNameSpanned and
 * getCommentSpanned build colored HTML text for the reply header.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

/**
 * 评论内容
 */

public class FComment implements Serializable, IListShowData, IDataDate {
    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -5612399370080052163L;

    private String answerTo;
    private String answerToCommentId;
    private String avatar;
    private String comment;
    private String commentId;
    private String nickName;
    private String pubTime;
    private String userId;

    public String getAnswerTo() {
        return answerTo;
    }

    public void setAnswerTo(String answerTo) {
        this.answerTo = answerTo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        // Changing pubTime drops the stored dateTemp, so getDataDate does not return a Date for
        // the old text. Setting the same string keeps it, and TextUtils.equals treats null and
        // null as equal.
        if (!TextUtils.equals(pubTime, this.pubTime)) {
            this.dateTemp = null;
        }
        this.pubTime = pubTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    //[评论内容Item]
    @Override
    public String getDataTitle() {
        // The raw comment text is the title, and the formatted versions come from
        // getCommentSpanned.
        return comment;
    }

    @Override
    public String getDataImg() {
        return avatar;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getDataId() {
        // The list id is the author's userId, not commentId, so two comments by one user report
        // the same id.
        return userId;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        // Returns the viewType field set through setViewType, which is 0 until it is set.
        return viewType;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    public Spanned getNameSpanned() {
        // Both names are HTML-escaped before they go into the markup, and a null name shows as the
        // text "null".
        String str = "<font color=\"#f13517\">" + TextUtils.htmlEncode(String.valueOf(nickName)) + "</font>" + " 回复 " + "<font color=\"#f13517\">" + TextUtils.htmlEncode(String.valueOf(answerTo)) + "</font>";
        // Html.fromHtml turns each font color tag into a colored span, so only the two names get
        // the red tint and the reply word between them keeps the default color.
        return Html.fromHtml(str);
    }

    public Spanned getCommentSpanned() {
        // Same markup as getNameSpanned with the comment text appended after " : ", also
        // HTML-escaped.
        String str = "<font color=\"#f13517\">" + TextUtils.htmlEncode(String.valueOf(nickName)) + "</font>" + " 回复 " + "<font color=\"#f13517\">" + TextUtils.htmlEncode(String.valueOf(answerTo)) + "</font>" + " : " + TextUtils.htmlEncode(String.valueOf(comment));
        return Html.fromHtml(str);
    }
    //[评论内容Item]

    //[时间]
    private Date dateTemp;

    /**
     * Returns only what setDataDate stored, because nothing in this class parses pubTime. It stays
     * null until a caller fills it, and again after pubTime changes.
     */
    @Override
    public Date getDataDate() {
        return dateTemp;
    }

    @Override
    public void setDataDate(Date date) {
        dateTemp = date;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        // Describes pubTime as a four-digit year through to seconds, on a 24-hour clock.
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return pubTime;
    }

    //[时间]
    protected int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    private boolean isShrink;

    public boolean isShrink() {
        return isShrink;
    }

    public void setShrink(boolean shrink) {
        isShrink = shrink;
    }

    public String getAnswerToCommentId() {
        return answerToCommentId;
    }

    public void setAnswerToCommentId(String answerToCommentId) {
        this.answerToCommentId = answerToCommentId;
    }

    @Override
    public String toString() {
        return "FComment{" +
                "answerTo='" + answerTo + '\'' +
                ", avatar='" + avatar + '\'' +
                ", comment='" + comment + '\'' +
                ", commentId='" + commentId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", userId='" + userId + '\'' +
                ", dateTemp=" + dateTemp +
                ", viewType=" + viewType +
                '}';
    }
}
