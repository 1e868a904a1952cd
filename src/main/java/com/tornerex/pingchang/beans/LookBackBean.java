/*
 * Carries one replay programme's id, name, date text and FProgram, and is serializable so the
 * whole object can be passed on. It implements IDataDate, IDataMultiDate and IListShowData, but
 * only the four programme fields hold data. Every interface getter returns null or 0, setDataDate
 * discards its argument, and only getDatePattern returns a real value. Code that reads this object
 * through those interfaces gets no date, title, image, id or owner from it.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.briberen.generalibrary.utils.IDataMultiDate;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

public class LookBackBean implements Serializable, IDataDate, IDataMultiDate, IListShowData {
    private String programmeId;

    public String getProgrammeId() {
        return programmeId;
    }

    public void setProgrammeId(String programmeId) {
        this.programmeId = programmeId;
    }

    public String getProgrammeName() {
        return programmeName;
    }

    public void setProgrammeName(String programmeName) {
        this.programmeName = programmeName;
    }

    private String programmeName;

    public String getProgrammeDate() {
        return programmeDate;
    }

    public void setProgrammeDate(String programmeDate) {
        this.programmeDate = programmeDate;
    }

    private String programmeDate;
    private FProgram program;

    public FProgram getProgram() {
        return program;
    }

    public void setProgram(FProgram program) {
        this.program = program;
    }

    @Override
    public Date getDataDate() {
        return null;
    }

    /**
     * Stores nothing, so a Date passed in here is lost and getDataDate stays null.
     */
    @Override
    public void setDataDate(Date dataDate) {

    }

    @Override
    @NonNull
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return null;
    }

    @Override
    public IDataDate getDataDateInterface(int index) {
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
        // The view type is fixed at 0, since there is no field or setter for it.
        return 0;
    }

    @Override
    public IListData getOwner() {
        return null;
    }
}
