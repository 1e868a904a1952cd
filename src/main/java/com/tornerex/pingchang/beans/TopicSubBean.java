/*
 * Holds one sub-topic: an id, a title and a URL, all set together in the constructor and
 * changeable later through setters.
 */
package com.tornerex.pingchang.beans;

public class TopicSubBean {
    private String specialId;
    private String subTopicTitle;
    private String subTopicUrl;

    /**
     * No argument is checked; nulls are stored as given.
     */
    public TopicSubBean(String specialId, String subTopicTitle, String subTopicUrl) {
        this.specialId = specialId;
        this.subTopicTitle = subTopicTitle;
        this.subTopicUrl = subTopicUrl;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getSubTopicTitle() {
        return subTopicTitle;
    }

    public void setSubTopicTitle(String subTopicTitle) {
        this.subTopicTitle = subTopicTitle;
    }

    public String getSubTopicUrl() {
        return subTopicUrl;
    }

    public void setSubTopicUrl(String subTopicUrl) {
        this.subTopicUrl = subTopicUrl;
    }
}
