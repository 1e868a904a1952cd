/*
 * Holds one department, with an id, a name and a local selection flag.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 问政部门
 */
public class Branch implements Serializable {
    private static final long serialVersionUID = -637844444192156472L;

    private int branchId;
    /**
     * Changed only through setChoose; it defaults to false.
     */
    private boolean isChoose;

    /**
     * Public as well as exposed by getBranchName, so it can be read or written directly.
     */
    public String branchName;

    public int getBranchId() {
        return branchId;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getBranchName() {
        return branchName;
    }
}
