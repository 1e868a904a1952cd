/*
 * Holds one points-exchange record: item name, count, points spent and time. In lists the item
 * name is the title. The id, image and tag are null, and the type and view type are 0. Through
 * IDataDate it supplies the time string with its fixed pattern, plus a parsed Date that callers
 * store in it.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

/**
 * 积分兑换记录
 */
public class ConvertRecordBean implements Serializable, IListShowData, IDataDate {
    private static final long serialVersionUID = 2905552329134270573L;

    private String commName;
    /**
     * Has no setter, so count is fixed once the record is built.
     */
    private int count;
    private int integral;
    private String time;
    /**
     * Transient, so it is null after deserialization until setDataDate is called again.
     */
    private transient Date dateTemp;

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public int getCount() {
        return count;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String getDataTitle() {
        return commName;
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
        // Records report no id, so a list cannot tell two of them apart by id.
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        return 0;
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
        // The same time string backs getTime and getDateString.
        return time;
    }

    @Override
    public Date getDataDate() {
        return dateTemp;
    }

    @Override
    public void setDataDate(Date dataDate) {
        this.dateTemp = dataDate;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        // Fixed pattern paired with getDateString; a time in any other format does not match it.
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return time;
    }
}
