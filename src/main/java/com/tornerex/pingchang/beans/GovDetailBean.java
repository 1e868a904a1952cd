/*
 * Holds one page of an institution's details: its id, name, image and share URL, the total page
 * count pageAll, and two NewsItem lists, rollImg and dataList. No field has a setter, so the
 * values cannot be changed through this class.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 政务机构详情(分页)
 */
public class GovDetailBean implements Serializable {
    private static final long serialVersionUID = -3142423428081867527L;

    private String institutionId;
    private String institutionName;
    private String institutionImage;
    private String shareUrl;
    private int pageAll;
    private List<NewsItem> rollImg;
    private List<NewsItem> dataList;

    public String getInstitutionId() {
        return institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getPageAll() {
        return pageAll;
    }

    public List<NewsItem> getRollImg() {
        return rollImg;
    }

    public List<NewsItem> getDataList() {
        return dataList;
    }
}
