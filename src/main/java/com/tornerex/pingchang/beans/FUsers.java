/*
 * Carries the logged-in account: id, token, phone, nickname, avatar, user and bind types, and the
 * list of linked third-party accounts. Only nickname, avatar, bind type and that list have
 * setters, so the other fields cannot be changed through this class.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户(序列化保存在本地)
 */
public class FUsers implements Serializable {
    /**
     * Kept fixed so that instances already serialized to local storage can still be read back
     * after compatible field changes.
     */
    private static final long serialVersionUID = -1692996859550446040L;

    private String userId;
    private String token;
    private String phoneNumber;
    private String nickName;
    private String avatar;
    private int userType;
    private int bindType;
    private List<ThirdUser> openList;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public List<ThirdUser> getOpenList() {
        return openList;
    }

    public void setOpenList(List<ThirdUser> openList) {
        this.openList = openList;
    }

    /**
     * 用户名(昵称)
     */
    public String getUName() {
        // Reads the same field as getNickName, so setNickName changes this value too.
        return nickName;
    }

    /**
     * 用户头像
     */
    public String getUIcon() {
        return avatar;
    }
}
