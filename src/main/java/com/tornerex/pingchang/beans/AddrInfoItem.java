/*
 * Holds the result of adding an address: whether it succeeded and the id assigned to the new
 * address.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 新增地址的返回结果
 */
public class AddrInfoItem implements Serializable {
    private static final long serialVersionUID = 2838821459156489486L;

    private boolean success;
    private String addrId;

    public boolean isSuccess() {
        return success;
    }

    public String getAddrId() {
        return addrId;
    }
}
