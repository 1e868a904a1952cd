/*
 * Wraps the list of departments, each a Branch.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 问政部门列表
 */
public class BranchBean implements Serializable {
    private static final long serialVersionUID = 4296372924030497007L;

    private List<Branch> branchList;

    public List<Branch> getBranchList() {
        return branchList;
    }
}
