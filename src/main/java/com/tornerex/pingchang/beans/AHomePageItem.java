/*
 * Pairs an anchor's profile with that anchor's programme list; both are returned as held and may
 * be null.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 主播主页: 主播资料和栏目列表
 */
public class AHomePageItem implements Serializable {
    private static final long serialVersionUID = -1141906032851385210L;

    private AFileItem anchorInfo;
    private List<FProgramme> programList;

    public AFileItem getAnchorInfo() {
        return anchorInfo;
    }

    public List<FProgramme> getProgramList() {
        return programList;
    }
}
