/*
 * Holds the rs and error fields shared by every response; subclasses add the data and decide
 * isDataValued, while isNetOk compares rs with RS_OK.
 */
package com.tornerex.pingchang.http;

import java.io.Serializable;

/**
 * @describe 接口返回数据的公共部分: {"rs":200,"error":"","data":...}
 */

public abstract class NetResponseBase implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 2409857165046391877L;

    /**
     * 成功
     */
    public static final int RS_OK = 200;

    /**
     * 返回状态码，200为成功，401为登录过期
     */
    private int rs;
    /**
     * 错误信息
     */
    private String error;

    public int getRs() {
        return rs;
    }

    public String getError() {
        return error;
    }

    /**
     * 接口是否返回成功
     */
    public boolean isNetOk() {
        // Only exactly 200 counts as success, so 401 or any other code, including the default 0 of
        // a field the parser never set, is false.
        return rs == RS_OK;
    }

    /**
     * 返回的数据是否有效
     */
    public abstract boolean isDataValued();

    /**
     * 请求成功后，在后台线程中执行的其他操作
     */
    public void whenSucdoOthers(NetResponseBase t) {
    }

    @Override
    public String toString() {
        return "NetResponseBase{" +
                "rs=" + rs +
                ", error='" + error + '\'' +
                '}';
    }
}
