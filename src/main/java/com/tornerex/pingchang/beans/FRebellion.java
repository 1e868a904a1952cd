/*
 * Holds one post record: text, title, type, video, cover and image list, location, publish time,
 * author name and avatar, topic, branch, like and comment counters, a comment list and several int
 * flags. It serves list display through IListShowData, the IHour24Data item view, and date
 * handling through IDataDate, based on pubTime with the pattern yyyy-MM-dd HH:mm:ss. Most
 * interface answers are fixed as null, false or 0. The live ones are the first image URL,
 * discloseType as the data type, viewType, and pubTime as both the time and the date string.
 * getTypeStrRes turns a type number into one of the R.string constants, and fields such as
 * playedPos and isShrink only hold state set by callers.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.datainf.IHour24Data;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class FRebellion implements IHour24Data, Serializable, IListShowData, IDataDate {

    private static final long serialVersionUID = -8081856801253321419L;
    private String coverImage;
    private String discloseText;
    private int discloseType;
    private String discloseVideo;
    private String location;
    private String pubTime;
    /**
     * pubTimeTemp is written only by setDataDate and is cleared by setPubTime when the time string
     * changes.
     */
    private Date pubTimeTemp;
    private String userAvator;
    private String userName;
    /**
     * The stored list is the caller's own, so adding or removing images afterwards changes what
     * getDataImg returns.
     */
    private List<ImageUr> discloseImage;
    private int playedPos;
    private String note;
    private boolean isComment;
    private String infoId;
    private String baoType;

    private boolean isDigg;

    private String topicId;

    private String topic;

    /**
     * countDigg and isDigg are set independently, and nothing here adjusts the count when the flag
     * changes.
     */
    private int countDigg;

    /**
     * getCommentList returns this same ArrayList instance, so callers that append to it change
     * this object. countComment is a separate number and is not kept equal to the list size.
     */
    private ArrayList<FComment> commentList;

    private int countComment;

    /**
     * isPrize, accessStatus and isAnon are ints rather than booleans and default to 0; their
     * values are not checked here.
     */
    private int isPrize;

    private int accessStatus;

    private int isAnon;

    private String discloseTitle;

    private Branch branch;

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public int getIsPrize() {
        return isPrize;
    }

    public void setIsPrize(int isPrize) {
        this.isPrize = isPrize;
    }

    public int getAccessStatus() {
        return accessStatus;
    }

    public void setAccessStatus(int accessStatus) {
        this.accessStatus = accessStatus;
    }

    public int getIsAnon() {
        return isAnon;
    }

    public void setIsAnon(int isAnon) {
        this.isAnon = isAnon;
    }

    public String getDiscloseTitle() {
        return discloseTitle;
    }

    public void setDiscloseTitle(String discloseTitle) {
        this.discloseTitle = discloseTitle;
    }

    /**
     * viewType is protected and starts at 0, and setViewType is the one setter in this class that
     * returns this for chaining.
     */
    protected int viewType = 0;

    public int getViewType() {
        return viewType;
    }

    public FRebellion setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    /**
     * No list title or tag is supplied, and discloseTitle and discloseText are not mapped onto
     * them.
     */
    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        // Returns null when discloseImage is null or empty. Only the first image is used.
        if (discloseImage == null || discloseImage.isEmpty()) {
            return null;
        }
        return discloseImage.get(0).getImageUrl();
    }

    @Override
    public String getDataTag() {
        return null;
    }

    /**
     * The data type is the raw discloseType, the same number that getTypeStrRes maps to a label.
     */
    @Override
    public int getDataType() {
        return discloseType;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    /**
     * These IHour24Data answers are constants, whatever the fields hold: no media length, no media
     * shown, item mode 0, and never live.
     */
    @Override
    public String getDataMediaLength() {
        return null;
    }

    @Override
    public boolean shouldShowMedia() {
        return false;
    }

    @Override
    public int getItemMode() {
        return 0;
    }

    @Override
    public boolean isLiving() {
        return false;
    }

    @Override
    public String getDataId() {
        return null;
    }

    /**
     * getTime and getDateString both return pubTime unchanged, and it is expected to follow the
     * pattern from getDatePattern.
     */
    @Override
    public String getTime() {
        return pubTime;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public Date getDataDate() {
        return null;
    }

    @Override
    public void setDataDate(Date date) {
        pubTimeTemp = date;
    }

    @Override
    @NonNull
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return pubTime;
    }
    /**
     * isShrink is only stored and returned; nothing else in this class uses it.
     */
    private boolean isShrink;

    public boolean isShrink() {
        return isShrink;
    }

    public void setShrink(boolean shrink) {
        isShrink = shrink;
    }

    /**
     * This static lookup needs no instance. The numbers 1 through 5 each map to their own R.string
     * constant, and any other number, such as 0, 6 or a negative, falls through the switch to
     * rebllion_type_default. Example: getTypeStrRes(3) returns R.string.rebllion_type_three.
     */
    public static int getTypeStrRes(int discloseType)
    {
        switch(discloseType)
        {
            case 1:
                return R.string.rebllion_type_one;
            case 2:
                return R.string.rebllion_type_two;
            case 3:
                return R.string.rebllion_type_three;
            case 4:
                return R.string.rebllion_type_four;
            case 5:
                return R.string.rebllion_type_five;
        }
        return R.string.rebllion_type_default;
    }
    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public List<ImageUr> getDiscloseImage() {
        return discloseImage;
    }

    public void setDiscloseImage(List<ImageUr> discloseImage) {
        this.discloseImage = discloseImage;
    }

    public String getDiscloseText() {
        return discloseText;
    }

    public void setDiscloseText(String discloseText) {
        this.discloseText = discloseText;
    }

    public int getDiscloseType() {
        return discloseType;
    }

    public void setDiscloseType(int discloseType) {
        this.discloseType = discloseType;
    }

    public String getDiscloseVideo() {
        return discloseVideo;
    }

    public void setDiscloseVideo(String discloseVideo) {
        this.discloseVideo = discloseVideo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        // The change test runs before the assignment, so it compares against the old value.
        // TextUtils.equals treats two nulls as equal, so only an actual change drops the stored
        // Date.
        if(!TextUtils.equals(pubTime,this.pubTime))
        {
            pubTimeTemp = null;
        }
        this.pubTime = pubTime;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * playedPos is an int that starts at 0; it is stored as given and not checked against any
     * length.
     */
    public int getPlayedPos()
    {
        return playedPos;
    }

    public void setPlayedPos(int playedPos)
    {
        this.playedPos = playedPos;
    }

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public boolean getIsComment()
    {
        return isComment;
    }

    public void setIsComment(boolean isComment)
    {
        this.isComment = isComment;
    }

    public String getInfoId()
    {
        return infoId;
    }

    public void setInfoId(String infoId)
    {
        this.infoId = infoId;
    }

    public String getBaoType()
    {
        return baoType;
    }

    public void setBaoType(String baoType)
    {
        this.baoType = baoType;
    }

    public boolean getIsDigg() {
        return isDigg;
    }

    public void setIsDigg(boolean digg) {
        isDigg = digg;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(int countDigg) {
        this.countDigg = countDigg;
    }

    public ArrayList<FComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<FComment> commentList) {
        this.commentList = commentList;
    }

    public int getCountComment() {
        return countComment;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    @Override
    public String toString()
    {
        // Only nine fields are printed. The image list, comments, counters, flags, topic, branch,
        // title and view type are left out, so two objects can print alike while differing.
        return "FRebellion{" + "coverImage=" + coverImage + ", discloseText='" + discloseText + '\'' + ", discloseType="
                + discloseType + ", discloseVideo='" + discloseVideo + '\'' + ", location='" + location + '\''
                + ", pubTime='" + pubTime + '\'' + ", userAvator='" + userAvator + '\'' + ", userName='" + userName
                + '\'' + ", playedPos=" + playedPos + '}';
    }

}
