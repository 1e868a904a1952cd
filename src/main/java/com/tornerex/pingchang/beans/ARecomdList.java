/*
 * Holds one page of a programme review: the programme's info, that page's news items, and pageAll,
 * the total number of pages.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目回顾: 栏目信息和节目列表(分页)
 */
public class ARecomdList implements Serializable {
    private static final long serialVersionUID = -1079987406996716357L;

    private FProgramme programmeInfo;
    private List<NewsItem> list;
    private int pageAll;

    public FProgramme getProgrammeInfo() {
        return programmeInfo;
    }

    public List<NewsItem> getList() {
        return list;
    }

    public int getPageAll() {
        return pageAll;
    }
}
