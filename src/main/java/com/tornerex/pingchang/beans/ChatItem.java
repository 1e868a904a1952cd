/*
 * Models one chat comment as read from JSON (commentId, userId, nickName, pubTime, avatar,
 * comment) and exposes it under chat-style accessor names such as getChatId, getUserName and
 * getUserIcon. It also implements IDataDate: getDateString and getDatePattern give the raw pubTime
 * and its format, while timeTemp holds a Date supplied through setDataDate.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.briberen.generalibrary.utils.IDataDate;

import java.sql.Date;

public class ChatItem implements IDataDate{
    /**
     * 结构如下：
     * "commentId", "userId", "nickName", "pubTime", "avatar", "comment"
     */

    private String commentId;
    private String userId;
    private String nickName;
    private String pubTime;
    private String avatar;
    /**
     * Gson fills this field from the key comment, or from conmment when the JSON uses that key
     * instead.
     */
    @SerializedName(value = "comment",alternate = {"conmment"})
    private String comment;

    /**
     * Cached time value; null until setDataDate stores one, and reset to null whenever pubTime
     * changes.
     */
    private Date timeTemp;

    public String getChatId() {
        return commentId;
    }

    public void setChatId(String chatId) {
        this.commentId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return nickName;
    }

    public void setUserName(String userName) {
        this.nickName = userName;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        // TextUtils.equals treats two nulls as equal, so setting the same value, null included,
        // keeps the cached Date. Any change drops it, so getDataDate cannot return a time
        // belonging to the old string.
        if(!TextUtils.equals(pubTime,this.pubTime)){
            timeTemp = null;
        }
        this.pubTime = pubTime;
    }

    public String getUserIcon() {
        return avatar;
    }

    public void setUserIcon(String userIcon) {
        this.avatar = userIcon;
    }

    public String getChatContent() {
        return comment;
    }

    public void setChatContent(String chatContent) {
        this.comment = chatContent;
    }

    @Override
    public Date getDataDate() {
        return timeTemp;
    }

    @Override
    public void setDataDate(Date date) {
        this.timeTemp = date;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return pubTime;
    }

    @Override
    public String toString() {
        return "ChatItem{" +
                "commentId='" + commentId + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", avatar='" + avatar + '\'' +
                ", comment='" + comment + '\'' +
                ", timeTemp=" + timeTemp +
                '}';
    }
}
