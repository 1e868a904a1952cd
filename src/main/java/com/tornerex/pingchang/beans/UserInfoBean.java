/*
 * Holds the mall user's integral points and invitation code. Only integral has a setter, so the
 * local balance can change while the code stays fixed.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 商城用户信息
 */
public class UserInfoBean implements Serializable {
    private static final long serialVersionUID = 892504134113509999L;

    private int integral;
    private String invitationCode;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getInvitationCode() {
        return invitationCode;
    }
}
