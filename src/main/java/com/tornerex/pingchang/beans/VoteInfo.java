/*
 * Serializable vote: its id, title, type code, head count, whether the user has voted, whether it
 * is anonymous, and its options as VoteOption objects. All fields are plain get/set pairs with no
 * checks.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

public class VoteInfo implements Serializable{
    /**
     * A fixed serialVersionUID lets serialized instances still load after compatible field
     * changes; changing it makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -3785519721028419314L;
    private String voteId; //投票id
    private int voteHeadCount;
    private String voteTitle; //投票标题
    private int voteType;
    private boolean isVoted;

    /**
     * Stored as given and null until set.
     */
    private List<VoteOption> voteOptionsList;
    private boolean isAnonymous;

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public int getVoteHeadCount() {
        return voteHeadCount;
    }

    public void setVoteHeadCount(int voteHeadCount) {
        this.voteHeadCount = voteHeadCount;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }


    public List<VoteOption> getVoteOptionsList() {
        return voteOptionsList;
    }

    public void setVoteOptionsList(List<VoteOption> voteOptionsList) {
        this.voteOptionsList = voteOptionsList;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }


}
