/*
 * Pairs the chName and enName strings, set once in the constructor, with no setters.
 */
package com.tornerex.pingchang.beans;

/**
 * 语音播报的发音人
 */
public class VoiceTemplateBean {
    private String chName;
    private String enName;

    public VoiceTemplateBean(String chName, String enName) {
        this.chName = chName;
        this.enName = enName;
    }

    public String getChName() {
        return chName;
    }

    public String getEnName() {
        return enName;
    }
}
