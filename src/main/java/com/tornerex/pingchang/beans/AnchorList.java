/*
 * Holds the anchor page's circle entry string and its recommended programmes.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 主播页: 主播圈入口和推荐栏目
 */
public class AnchorList implements Serializable {
    private static final long serialVersionUID = 1619406625258930054L;

    private String anchorLoopEntry;
    private List<FProgramme> anchorNode;

    public String getAnchorLoopEntry() {
        return anchorLoopEntry;
    }

    public List<FProgramme> getAnchorNode() {
        return anchorNode;
    }
}
