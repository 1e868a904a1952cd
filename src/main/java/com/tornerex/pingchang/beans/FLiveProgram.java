/*
 * Groups the programmes for one live-broadcast date: liveProgrammeDate holds the date text and
 * programmeList the FProgram entries. As an IListShowData it acts as a list item whose generic
 * getters return null or 0. As an IDataDate it reports the date string with the pattern yyyy-MM-dd
 * and keeps a parsed Date in dateTemp, which only setDataDate fills.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.sql.Date;
import java.util.List;

public class FLiveProgram implements IListShowData, IDataDate {
    private String liveProgrammeDate;
    private List<FProgram> programmeList;

    public String getLiveProgrammeDate() {
        return liveProgrammeDate;
    }

    public void setLiveProgrammeDate(String liveProgrammeDate) {
        // A different date string drops the stored Date so it is never paired with the new text.
        // TextUtils.equals treats two nulls as equal, so setting null again keeps the Date.
        if(!TextUtils.equals(liveProgrammeDate,this.liveProgrammeDate)){
            dateTemp=null;
        }
        this.liveProgrammeDate = liveProgrammeDate;
    }

    public List<FProgram> getProgrammeList() {
        return programmeList;
    }

    public void setProgrammeList(List<FProgram> programmeList) {
        this.programmeList = programmeList;
    }

    //-------------节目日期数据Item-----------
    @Override
    public String getDataTitle() {
        return null;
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
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    //-------------节目日期数据Item-------------
    //----------[日期]---------
    private Date dateTemp;

    @Override
    public Date getDataDate() {
        // Null until setDataDate is called, and null again after setLiveProgrammeDate changes the
        // date string.
        return dateTemp;
    }

    @Override
    public void setDataDate(Date date) {
        dateTemp = date;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd";
    }

    @Override
    public String getDateString() {
        return liveProgrammeDate;
    }
    //----------[日期]---------
}
