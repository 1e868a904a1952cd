/*
 * Holds one list row that pairs two FProgramme entries for an IListShowData-driven list. Of the
 * interface methods, only getDataViewType returns real data: the viewType set through setViewType.
 * The others return null or 0. The isStick and isLast flags start false and are only stored here
 * for whoever builds or draws the row.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

public class AnchorRecommendItem implements IListShowData {
    /**
     * Row layout key; stays 0 until setViewType is called, because the constructor does not set
     * it.
     */
    private int viewType;
    private FProgramme programme1;
    private FProgramme programme2;
    private boolean isStick = false;
    private boolean isLast =false;


    public boolean isStick() {
        return isStick;
    }

    public void setStick(boolean stick) {
        isStick = stick;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    /**
     * Either programme may be null here; nothing in this class checks them, so a row can carry one
     * or two entries.
     */
    public AnchorRecommendItem(FProgramme programme1, FProgramme programme2){
        this.programme1 = programme1;
        this.programme2 = programme2;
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
        return viewType;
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

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public FProgramme getProgramme1() {
        return programme1;
    }

    public void setProgramme1(FProgramme programme1) {
        this.programme1 = programme1;
    }

    public FProgramme getProgramme2() {
        return programme2;
    }

    public void setProgramme2(FProgramme programme2) {
        this.programme2 = programme2;
    }
}
