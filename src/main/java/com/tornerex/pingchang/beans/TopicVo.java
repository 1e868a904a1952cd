/*
 * One page of topics: the total page count pageAll and that page's TopicContent list, both
 * read-only.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 话题列表(分页)
 */
public class TopicVo implements Serializable {
    private static final long serialVersionUID = -2835452258201362490L;

    private int pageAll;
    private List<TopicContent> topicList;

    public int getPageAll() {
        return pageAll;
    }

    public List<TopicContent> getTopicList() {
        return topicList;
    }
}
