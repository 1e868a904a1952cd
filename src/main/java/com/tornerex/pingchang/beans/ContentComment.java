/*
 * Serializable holder for a comment total and the FComment list. commentCount is stored apart from
 * the list, so nothing here keeps it equal to commentList.size().
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentComment implements Serializable {

    private int commentCount;
    private ArrayList<FComment> commentList;
    private static final long serialVersionUID = 5114289801003719293L;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public ArrayList<FComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<FComment> commentList) {
        this.commentList = commentList;
    }
}
