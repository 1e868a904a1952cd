/*
 * Describes a person in the high-rise feature: id, name, picture, position, personal and special
 * info, a list of related news items and a URL for more news. Every field is read-only here.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 高楼互动的人物
 */
public class HighRiseUser implements Serializable {
    private static final long serialVersionUID = 1320257458615347874L;

    private String userId;
    private String userName;
    private String picture;
    private String position;
    private String personInfo;
    private String specialInfo;
    /**
     * Has no initializer, so the list stays null until it is assigned.
     */
    private List<NewsItem> newsList;
    private String moreNewsUrl;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPicture() {
        return picture;
    }

    public String getPosition() {
        return position;
    }

    public String getPersonInfo() {
        return personInfo;
    }

    public String getSpecialInfo() {
        return specialInfo;
    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public String getMoreNewsUrl() {
        return moreNewsUrl;
    }
}
