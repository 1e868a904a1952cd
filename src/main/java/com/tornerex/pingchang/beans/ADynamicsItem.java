/*
 * Holds one entry of an anchor's timeline: text, images, a video with its cover, a like count and
 * like state, and a comment. It also carries list state that only the app sets through setters.
 * Through IListShowData it supplies the title, the anchor avatar, dynamicId and the locally chosen
 * viewType. Through IDataDate it supplies pubTime as the date string, together with a parsed Date
 * that callers store in it.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;

/**
 * 主播动态(时间线)条目
 * 列表的显示状态(viewType、置顶、更多、展开、播放位置)只在本地使用
 */
public class ADynamicsItem implements Serializable, IListShowData, IDataDate {
    /**
     * A fixed UID keeps serialized copies readable across compatible field changes; changing it
     * makes older copies fail to deserialize.
     */
    private static final long serialVersionUID = 1559360824291774198L;

    private String dynamicId;
    private String userId;
    private String anchorId;
    private String anchorName;
    private String anchorAvatar;
    private String anchorInfoUrl;
    private String title;
    private String contentText;
    private ArrayList<ContentImage> contentImage;
    private String contentVideo;
    private CoverImage videoImage;
    private String coverImage;
    /**
     * Raw publish-time string; getTime and getDateString both return it.
     */
    private String pubTime;
    private int attitudesCount;
    private boolean attitudesStatus;
    private ContentComment contentComment;
    /**
     * Transient, so it is null after deserialization until setDataDate is called again.
     */
    private transient Date dateTemp;
    /**
     * Set only through setViewType and read back only through getDataViewType.
     */
    private int viewType;
    /**
     * Both positions default to 0 until set; this class attaches no rule to them.
     */
    private int playedPos;
    private int currentPos;
    private boolean isDynamics;
    private boolean isSticky;
    private boolean isMore;
    private boolean isJump;
    private boolean isShrink;

    public String getDynamicId() {
        return dynamicId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorInfoUrl() {
        return anchorInfoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public ArrayList<ContentImage> getContentImage() {
        return contentImage;
    }

    public String getContentVideo() {
        return contentVideo;
    }

    public CoverImage getVideoImage() {
        return videoImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getAttitudesCount() {
        return attitudesCount;
    }

    /**
     * The like count and like state have setters, unlike the content fields, so they can change in
     * place.
     */
    public void setAttitudesCount(int attitudesCount) {
        this.attitudesCount = attitudesCount;
    }

    public boolean getAttitudesStatus() {
        return attitudesStatus;
    }

    public void setAttitudesStatus(boolean attitudesStatus) {
        this.attitudesStatus = attitudesStatus;
    }

    public ContentComment getContentComment() {
        return contentComment;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getPlayedPos() {
        return playedPos;
    }

    public void setPlayedPos(int playedPos) {
        this.playedPos = playedPos;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public boolean isDynamics() {
        return isDynamics;
    }

    public void setDynamics(boolean dynamics) {
        isDynamics = dynamics;
    }

    public boolean isSticky() {
        return isSticky;
    }

    public void setSticky(boolean sticky) {
        isSticky = sticky;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public boolean isJump() {
        return isJump;
    }

    public void setJump(boolean jump) {
        isJump = jump;
    }

    public boolean isShrink() {
        return isShrink;
    }

    public void setShrink(boolean shrink) {
        isShrink = shrink;
    }

    @Override
    public String getDataTitle() {
        return title;
    }

    @Override
    public String getDataImg() {
        return anchorAvatar;
    }

    @Override
    public String getDataTag() {
        // Every entry reports no tag and a data type of 0.
        return null;
    }

    @Override
    public String getDataId() {
        return dynamicId;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public IListData getOwner() {
        // Reports no owner, so each entry stands alone in a list.
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public String getTime() {
        return pubTime;
    }

    @Override
    public Date getDataDate() {
        // Returns null until setDataDate is called.
        return dateTemp;
    }

    @Override
    public void setDataDate(Date dataDate) {
        this.dateTemp = dataDate;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        // Fixed pattern paired with getDateString; a pubTime in any other format does not match
        // it.
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return pubTime;
    }
}
