/*
 * Wraps the list of replay dates, each a LookBackNewsDate that holds a date and the URL of its
 * programme list.
 */
package com.tornerex.pingchang.beans;

import java.util.List;

public class LookBackDateBean {
    private List<LookBackNewsDate> programmeArray;

    public List<LookBackNewsDate> getProgrammeArray() {
        return programmeArray;
    }

    public void setProgrammeArray(List<LookBackNewsDate> programmeArray) {
        this.programmeArray = programmeArray;
    }
}
