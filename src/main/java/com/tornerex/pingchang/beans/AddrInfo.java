/*
 * Holds a delivery address whose fields all have setters, so it can be filled locally before
 * saving. In lists the receiver is the title and addrId is the id. It has no image, tag, owner or
 * time.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;

/**
 * 收货地址
 * type 为 3 时是列表末尾的"新增地址"条目，status 为 1 时是默认地址
 */
public class AddrInfo implements Serializable, IListShowData {
    private static final long serialVersionUID = 2780372966743961563L;

    /**
     * Also returned as the data id, so a list row points back to this address.
     */
    private String addrId;
    private String receiver;
    private String phone;
    private String address;
    /**
     * Plain int with no validation; only the value 1 has a meaning given in the class comment.
     */
    private int status;
    private int type;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getDataTitle() {
        return receiver;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getDataId() {
        return addrId;
    }

    @Override
    public int getDataType() {
        // type fills both the data type and the view type, so a single field decides the category
        // and the row layout; the add-address entry gets its own layout that way.
        return type;
    }

    @Override
    public int getDataViewType() {
        return type;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }
}
