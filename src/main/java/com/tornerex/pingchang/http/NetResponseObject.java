/*
 * Adds one data value of type T to the shared rs/error envelope; its data counts as valid whenever
 * it is non-null, whatever rs holds.
 */
package com.tornerex.pingchang.http;

import java.io.Serializable;

/**
 * @describe 此类为单个java对象的封装类
 */

public class NetResponseObject<T> extends NetResponseBase implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = -1985645120976324163L;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public boolean isDataValued() {
        // A present but empty object still counts as valid; only null fails.
        return null != data;
    }

    @Override
    public String toString() {
        return "NetResponseObject{" +
                super.toString() +
                ", data=" + data +
                "} ";
    }
}
