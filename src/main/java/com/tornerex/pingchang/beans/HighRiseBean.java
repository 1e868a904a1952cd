/*
 * Holds one image string and a list of HighRiseUser entries, with plain getters and setters and no
 * logic; both are stored and returned as given.
 */
package com.tornerex.pingchang.beans;

import java.util.List;

/**
 * 高楼互动
 */

public class HighRiseBean {
    private String image;
    private List<HighRiseUser> userList;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<HighRiseUser> getUserList() {
        return userList;
    }

    public void setUserList(List<HighRiseUser> userList) {
        this.userList = userList;
    }
}
