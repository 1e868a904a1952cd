/*
 * Holds one page of list data parsed from JSON by Gson, together with page counters and header
 * fields such as share URL, top image, title and video, vote and comment counts, and institution
 * details. The item array is read into a single field from many possible JSON keys, so one class
 * serves endpoints that name their arrays differently. Callers use size() to count items whether
 * or not the array was present. The page counters start at 0 and -1 until they are set. The class
 * is Serializable, so a parsed page can be passed around or stored as a whole.
 */
package com.tornerex.pingchang.http;

import com.google.gson.annotations.SerializedName;
import com.tornerex.pingchang.beans.NewsItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 对List<T>的封装实体类
 */

public class ListObj<T> implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 6365035763949672228L;
    /**
     * Each alternate key fills this same field, so a response with "newsList", "commentList" and
     * so on lands here as if it were "list". When Gson writes JSON, it uses the primary name
     * "list".
     */
    @SerializedName(value = "list", alternate =
            {"channel",
                    "newsList", "livesList", "programme", "programmeList",
                    "dynamicList", "specialDetailList", "newsArray",
                    "liveList", "institutionList", "voteResult", "commentList",
                    "timeLineList", "anchorDoc", "timelineList", "specialList", "addrInfo", "recordList"})
    private java.util.List<T> list;
    private String sharedUrl;//分享路径
    private String specialId;
    private int ShowType;
    /**
     * The total is also taken from "timeLineCount". It stays 0 when neither key is present.
     */
    @SerializedName(value = "pageAll", alternate = {"timeLineCount"})
    private int pageAll = 0;//总页数
    /**
     * A value of -1 means no page index has been set.
     */
    private int pageIndex = -1;//当前页

    private String topImage;
    private String topTitle;
    private String topVideo;
    private int voteCount;
    private String lookbackUrl;

    private ArrayList<NewsItem> subSpecialList;
    private String institutionId;
    private String institutionImage;
    private String institutionName;

    /**
     * Returns 0 rather than failing when the array was absent from the JSON. For example, with
     * list null, size() is 0, and NetResponseObjectArray.isDataValued() then reports false.
     */
    public int size() {
        return null != list ? list.size() : 0;
    }

    /**
     * 模板
     */
    private int template;
    private int commentCount;

    public java.util.List<T> getList() {
        return list;
    }

    /**
     * Returns this page so that calls can be chained. The return type is the raw ListObj, so
     * chained calls lose the element type T.
     */
    public ListObj setList(java.util.List<T> list) {
        this.list = list;
        return this;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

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

    public String getLookbackUrl() {
        return lookbackUrl;
    }

    public void setLookbackUrl(String lookbackUrl) {
        this.lookbackUrl = lookbackUrl;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public ArrayList<NewsItem> getSubSpecialList() {
        return subSpecialList;
    }

    public void setSubSpecialList(ArrayList<NewsItem> subSpecialList) {
        this.subSpecialList = subSpecialList;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public void setInstitutionImage(String institutionImage) {
        this.institutionImage = institutionImage;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    /**
     * Prints only the item list; the paging and header fields are left out.
     */
    @Override
    public String toString() {
        return "ListObj{" +
                "list=" + list +
                '}';
    }
}
