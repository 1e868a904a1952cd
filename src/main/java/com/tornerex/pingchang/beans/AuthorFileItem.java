/*
 * Groups two lists of AFileItem into one list row, one kept in sctvFileItem and the other in
 * otherFileItem, each with its own pair of more and jump flags. All four flags and isStick start
 * false and are only stored here. Through IListShowData the row exposes just getDataViewType,
 * which returns the same viewType as getViewType; the other interface methods return null or 0.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class AuthorFileItem implements IListShowData {

    /**
     * Both lists are stored by reference as given, so later edits to the caller's list show up
     * here; either may be null until set.
     */
    private List<AFileItem> otherFileItem;
    private List<AFileItem> sctvFileItem;
    private boolean isStick = false;
    private int viewType;
    /**
     * These flags are kept apart from the lists themselves, so an empty or null list does not
     * change them.
     */
    private boolean isSctvMore = false;
    private boolean isSctvJump = false;
    private boolean isOtherMore = false;
    private boolean isOhterJump = false;

    public boolean isSctvMore() {
        return isSctvMore;
    }

    public void setSctvMore(boolean sctvMore) {
        isSctvMore = sctvMore;
    }

    public boolean isSctvJump() {
        return isSctvJump;
    }

    public void setSctvJump(boolean sctvJump) {
        isSctvJump = sctvJump;
    }

    public boolean isOtherMore() {
        return isOtherMore;
    }

    public void setOtherMore(boolean otherMore) {
        isOtherMore = otherMore;
    }

    public boolean isOhterJump() {
        return isOhterJump;
    }

    public void setOhterJump(boolean ohterJump) {
        isOhterJump = ohterJump;
    }

    public List<AFileItem> getOtherFileItem() {
        return otherFileItem;
    }

    public void setOtherFileItem(List<AFileItem> otherFileItem) {
        this.otherFileItem = otherFileItem;
    }

    public List<AFileItem> getSctvFileItem() {
        return sctvFileItem;
    }

    public void setSctvFileItem(List<AFileItem> sctvFileItem) {
        this.sctvFileItem = sctvFileItem;
    }

    public boolean isStick() {
        return isStick;
    }

    public void setStick(boolean stick) {
        isStick = stick;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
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

    /**
     * Same value as getViewType, so setViewType is the single place to change this row's layout
     * key.
     */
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
}
