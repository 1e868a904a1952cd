/*
 * Plain holder for the outcome of a like operation: a count, a digg flag and a success flag, each
 * read and written through its own getter and setter with no checks.
 */
package com.tornerex.pingchang.beans;

/**
 * Description  赞成态度 业务实体类
 */
public class AttitudesBean {
    private  int attitudesCount ; // 获取点赞数
    private  boolean isDigg ;   //主动取消赞
    private  boolean isSuccess ;// 点赞成功与否

    public int getAttitudesCount() {
        return attitudesCount;
    }

    public void setAttitudesCount(int attitudesCount) {
        this.attitudesCount = attitudesCount;
    }

    public boolean isDigg() {
        return isDigg;
    }

    public void setDigg(boolean digg) {
        isDigg = digg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
