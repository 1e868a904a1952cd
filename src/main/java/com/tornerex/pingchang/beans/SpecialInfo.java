/*
 * Holds a single specialInfo string with one getter and setter.
 */
package com.tornerex.pingchang.beans;

public class SpecialInfo {
    private String specialInfo;

    public String getSpecialInfo() {
        return specialInfo;
    }

    public void setSpecialInfo(String specialInfo) {
        this.specialInfo = specialInfo;
    }
}
