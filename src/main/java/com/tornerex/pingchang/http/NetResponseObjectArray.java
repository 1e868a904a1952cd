/*
 * Wraps a response whose data payload is a ListObj page, adding that payload to what
 * NetResponseBase holds. The response counts as carrying data only when the page exists and holds
 * at least one item.
 */
package com.tornerex.pingchang.http;

import java.io.Serializable;

/**
 * @describe 此类为java对象及java对象数组的封装类
 */

public class NetResponseObjectArray<T> extends NetResponseBase implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = -8350123456433855153L;

    private ListObj<T> data;

    public ListObj<T> getData() {
        return data;
    }

    public void setData(ListObj<T> data) {
        this.data = data;
    }

    /**
     * Passes straight to the base class handling, typed for this response.
     */
    public void whenSucdoOthers(NetResponseObjectArray<T> t) {
        super.whenSucdoOthers(t);
    }

    /**
     * 只要data不为null，并且data.size大于0，即为有效值
     *
     * @return
     */
    @Override
    public boolean isDataValued() {
        // For example, a page whose list is missing or empty gives size() 0, so the result is
        // false. A page with 3 items gives true.
        return null != data && data.size() > 0;
    }

    @Override
    public String toString() {
        return "NetResponseJsonArray{" +
                super.toString() +
                ", data=" + data +
                "} ";
    }
}
