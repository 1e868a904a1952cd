/*
 * Holds one person's profile for a list screen: an id, name, post and icon, two JSON text fields,
 * and two lists of news types and news entries. As an IListShowData row it reports only the view
 * type passed to setViewType. Every other interface getter returns null or 0, so list code must
 * read the profile through the plain getters.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class HighRiseCharacterBean implements IListShowData {
    /**
     * Layout key returned by getDataViewType. It stays 0 until setViewType is called, so a caller
     * that wants another layout must set it before the bean reaches the list.
     */
    private int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    private String id;
    private String name;
    private String post;
    /**
     * Stored as raw JSON text and never parsed here, so callers decode it themselves, and the same
     * holds for tempSpecialJson.
     */
    private String introJson;
    private String icon;
    private String tempSpecialJson;
    private List<HighRiseTypeBean> newsTypeList;
    /**
     * Each HighRiseNewsInfo carries its own IListShowData, so this list can feed nested rows that
     * each have their own layout.
     */
    private List<HighRiseNewsInfo> newsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getIntroJson() {
        return introJson;
    }

    public void setIntroJson(String introJson) {
        this.introJson = introJson;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTempSpecialJson() {
        return tempSpecialJson;
    }

    public void setTempSpecialJson(String tempSpecialJson) {
        this.tempSpecialJson = tempSpecialJson;
    }

    public List<HighRiseTypeBean> getNewsTypeList() {
        return newsTypeList;
    }

    public void setNewsTypeList(List<HighRiseTypeBean> newsTypeList) {
        this.newsTypeList = newsTypeList;
    }

    public List<HighRiseNewsInfo> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<HighRiseNewsInfo> newsList) {
        this.newsList = newsList;
    }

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
}
