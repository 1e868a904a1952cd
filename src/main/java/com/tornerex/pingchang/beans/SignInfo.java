/*
 * Holds the sign-in rule text and the signed-in days as a List of Integer, both read-only.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 签到信息: 规则说明和本月已签到的日期
 */
public class SignInfo implements Serializable {
    private static final long serialVersionUID = 1056994574365375L;

    private String describe;
    private List<Integer> signInInfo;

    public String getDescribe() {
        return describe;
    }

    public List<Integer> getSignInInfo() {
        return signInInfo;
    }
}
