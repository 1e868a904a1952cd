/*
 * Keeps a comment draft tied to a news id, optionally with a commentId. The two constructors and
 * the two setInfos overloads mirror each other: the two-argument forms set newsId and commentText
 * only, and the three-argument forms take newsId, commentId and commentText in that order.
 */
package com.tornerex.pingchang.beans;

/**
 * 用户存储临时评论数据
 */

public class CommentTemp {

    private String newsId;
    private String commentText;

    private String commentId;

    public CommentTemp(String newsId, String commentText) {
        this.newsId = newsId;
        this.commentText = commentText;
    }

    public CommentTemp(String newsId, String commentId ,String commentText) {
        this.newsId = newsId;
        this.commentId = commentId;
        this.commentText = commentText;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Leaves commentId as it was, so a reused instance keeps any id from an earlier three-argument
     * call; use the three-argument form to overwrite it.
     */
    public void setInfos(String newsId , String commentText){
        this.newsId = newsId;
        this.commentText = commentText;
    }

    public void setInfos(String newsId,String commentId ,String commentText){
        this.newsId = newsId;
        this.commentText = commentText;
        this.commentId = commentId;
    }
}
