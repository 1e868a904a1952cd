/*
 * Extends NewsItem into a topic or comment entry. It adds commenter fields (avatar, nick name,
 * user id, comment text and id, reply target) and topic fields (top image, video and title,
 * special id, shared url, comment count). For list display it reuses NewsItem's title, image,
 * newsType and pubTime but keeps its own viewType. For sharing it returns topTitle and topImage
 * instead, and it builds the share address by joining a fixed base with sharedUrl.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;

public class FTopic extends NewsItem implements Serializable,IListShowData,IShares{

    private static final long serialVersionUID = 2851079194994216420L;
    private String answerTo;//回复内容关联
    private String avatar;
    private String comment;
    private String commentId;
    private String nickName;
    private String topImage;//topic更改属性
    private String topVideo;//topic更改属性
    private String topTitle;//topic更改属性
    private String userId;
    private String specialId;
    private String sharedUrl;
    private int commentCount; //评论数
    /**
     * viewType is a field of this class; setViewType overrides the NewsItem setter and stores the
     * value here, and getDataViewType reads it back.
     */
    private int viewType;


    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getTopVideo() {
        return topVideo;
    }

    public void setTopVideo(String topVideo) {
        this.topVideo = topVideo;
    }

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

    /**
     * Both pubTime overrides read and write the pubTime field inherited from NewsItem directly.
     */
    @Override
    public String getPubTime() {
        return pubTime;
    }

    @Override
    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String getDataTitle() {
        // Title and image for list display come from NewsItem's getters, not from topTitle and
        // topImage, which the share getters use.
        return getNewsTitle();
    }

    @Override
    public String getDataImg() {
        return getNewsImage();
    }

    /**
     * Tag, id, owner and owner data are all null here, so this object reports no tag, id or owner
     * to list display.
     */
    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public int getDataType() {
        return newsType;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public String getTime() {
        return pubTime;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public String getShareTitle() {
        return topTitle;
    }

    /**
     * The share H5 and digest are null, so only the title, image and URL carry share content.
     */
    @Override
    public String getShareH5() {
        return null;
    }

    @Override
    public String getShareImage() {
        return topImage;
    }

    @Override
    public String getShareDigest() {
        return null;
    }

    @Override
    public String getShareURL() {
        // The share URL is always derived from sharedUrl placed under a fixed base by
        // UrlUtils.linkUrls, so sharedUrl holds only the part that follows that base.
        return UrlUtils.linkUrls("http://files.example/",sharedUrl);
    }
}
