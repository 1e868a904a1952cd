/*
 * One answer in a vote: its id, title and how many people picked it, readable by Gson under two
 * JSON names each.
 */
package com.tornerex.pingchang.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteOption implements Serializable{
    private static final long serialVersionUID = 2952169411870895822L;

    /**
     * Gson reads this from either "voteOptionId" or "optionId" and writes it as "voteOptionId".
     */
    @SerializedName(value = "voteOptionId", alternate = "optionId")
    private String voteOptionId; //投票选项id
    private String voteOptionTitle; //投票项标题

    /**
     * Likewise the count is read from "selectedCount" or "optionCount" and written as
     * "selectedCount".
     */
    @SerializedName(value = "selectedCount", alternate = "optionCount")
    private int selectedCount; //投这个选项的人数

    public String getVoteOptionId() {
        return voteOptionId;
    }

    public void setVoteOptionId(String voteOptionId) {
        this.voteOptionId = voteOptionId;
    }

    public String getVoteOptionTitle() {
        return voteOptionTitle;
    }

    public void setVoteOptionTitle(String voteOptionTitle) {
        this.voteOptionTitle = voteOptionTitle;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}
