/*
 * Pairs a comment total, kept as a string, with the FComment list for one batch; both are plain
 * fields with no checks, so either may be null.
 */
package com.tornerex.pingchang.beans;

import java.util.List;

/**
 * 评论Item
 */

public class FCommentItem {
    private String commentCount;
    private List<FComment> commentList;

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public List<FComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<FComment> commentList) {
        this.commentList = commentList;
    }

    @Override
    public String toString() {
        return "FCommentItem{" +
                "commentCount='" + commentCount + '\'' +
                ", commentList=" + commentList +
                '}';
    }
}
