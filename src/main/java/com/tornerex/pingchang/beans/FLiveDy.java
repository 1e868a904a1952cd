/*
 * Models one post in a live broadcast's feed: its text, an id, a comma-separated image string, the
 * broadcast id, a time in epoch milliseconds and a video link. Gson maps the JSON keys id, image,
 * time and video onto the renamed fields. Through ILiveDy it feeds list items; the generic getters
 * return null or 0, while getContentText, getContentImage and getDyVideoUrl carry the content. Two
 * values are derived lazily and cached, a Date from dyTime and an ImageInfo list from dyImage, and
 * each setter clears its cache when the raw value changes.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播的动态
 */

public class FLiveDy implements ILiveDy {

    private String content;
    @SerializedName("id")
    private int dyId;
    @SerializedName("image")
    private String dyImage;
    private String liveId;
    @SerializedName("time")
    private long dyTime;
    @SerializedName("video")
    private String dyVideo;

    //----------直播的动态列表Item-----------
    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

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
        return 0;
    }

    @Override
    public int getDataViewType() {
        return 0;
    }

    @Override
    public IListData getOwner() {
        return null;
    }


    /**
     * Cache for getDataDate, which stays null while dyTime is 0 or negative.
     */
    private Date timeTemp;

    @Override
    public Date getDataDate() {
        // Built on the first call from dyTime as epoch milliseconds. A non-positive dyTime leaves
        // it null, and the next call checks again.
        if (timeTemp == null) {
            if (dyTime > 0) {
                timeTemp = new Date(dyTime);
            }
        }
        return timeTemp;
    }

    /**
     * Ignores its argument, because the date is always derived from dyTime.
     */
    @Override
    public void setDataDate(Date date) {
    }

    @NonNull
    @Override
    public String getDatePattern() {
        return null;
    }

    @Override
    public String getDateString() {
        return "sdf";
    }

    @Override
    public String getTime() {
        return "sdf";
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    /**
     * Cache for getContentImage, filled by parseImages and cleared by setDyImage when the string
     * changes.
     */
    private List<ImageInfo> imageInfos;

    @Override
    public List<ImageInfo> getContentImage() {
        // Parses on the first call. If dyImage is rejected, the list stays null and this returns
        // null, so every later call parses and logs again.
        if (imageInfos == null)
            parseImages(0);
        return imageInfos;
    }

    @Override
    public String getContentText() {
        return content;
    }

    @Override
    public String getDyVideoUrl() {
        return dyVideo;
    }
    //----------直播的动态列表Item-----------

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDyId() {
        return dyId;
    }

    public void setDyId(int dyId) {
        this.dyId = dyId;
    }

    public String getDyImage() {
        return dyImage;
    }

    public void setDyImage(String dyImage) {
        // A different image string invalidates the parsed list so the next getContentImage
        // re-parses. Gson writes the field directly without this setter, and that works because
        // the cache starts out null.
        if (!TextUtils.equals(this.dyImage, dyImage)) {
            imageInfos = null;
        }
        this.dyImage = dyImage;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public long getDyTime() {
        return dyTime;
    }

    public void setDyTime(long dyTime) {
        // A new time drops the cached Date so that getDataDate rebuilds it from the new value.
        if (this.dyTime != dyTime) {
            this.timeTemp = null;
        }
        this.dyTime = dyTime;

    }

    public String getDyVideo() {
        return dyVideo;
    }

    public void setDyVideo(String dyVideo) {
        this.dyVideo = dyVideo;
    }

    /**
     * 将图片字符串解析成图片列表
     */
    private void parseImages(int w) {
        // A string that is empty or has four or fewer characters is only logged and produces no
        // list.
        if (TextUtils.isEmpty(dyImage) || dyImage.length() <= 4) {
            JLog.e("qqsq  imge no valued  " + w + "   " + this + "  \n" + dyImage);
        } else {
            // w is only a trace code for the log, and each pass appends a digit 1. For example,
            // ",a.jpg,b.jpg" goes from 0 to 1, then to 11 after the comma is stripped, then 1100
            // before the split, and 1104 after adding 2 plus the two parts.
            w = w * 10 + 1;
            if (dyImage.startsWith(",")) {
                // The leading comma is removed from the field itself, so getDyImage and toString
                // show the shortened string afterwards. The recursive call repeats the length
                // check on what remains.
                dyImage = dyImage.substring(1);
                parseImages(w);
            } else {
                w *= 100;
                String[] image = dyImage.split(",");
                imageInfos = new ArrayList<>();
                if (image == null || image.length == 0) {
                    w++;
                    imageInfos.add(new ImageInfo(dyImage));
                } else {
                    w += 2 + image.length;
                    for (String str : image) {
                        // Empty parts from doubled commas are skipped, e.g. "a.jpg,,b.jpg" yields
                        // two ImageInfo entries.
                        if (!TextUtils.isEmpty(str)) {
                            imageInfos.add(new ImageInfo(str));
                        }
                    }
                }
                JLog.e("qqsq   w=" + w + "    " + this + "  " + imageInfos);
            }
        }


    }

    private int playedPos;

    public int getPlayedPos() {
        return playedPos;
    }

    public void setPlayedPos(int playedPos) {
        this.playedPos = playedPos;
    }

    @Override
    public String toString() {
        return "FLiveDy@" + Integer.toHexString(hashCode()) + "{" +
                "content='" + content + '\'' +
                ", dyId=" + dyId +
                ", dyImage='" + dyImage + '\'' +
                ", liveId='" + liveId + '\'' +
                ", dyTime=" + dyTime +
                ", dyVideo='" + dyVideo + '\'' +
                ", timeTemp=" + timeTemp +
                ", imageInfos=" + imageInfos +
                ", playedPos=" + playedPos +
                '}';
    }
}
