/*
 * Plain data holder for one service entry. It has an H5 page address, an icon, a name and a note,
 * each a string with a getter and setter and each null until set.
 */
package com.tornerex.pingchang.beans;

public class ServiceDataBean {
    private String commH5Url;
    private String commIcon;
    private String commName;

    public String getCommH5Url() {
        return commH5Url;
    }

    public void setCommH5Url(String commH5Url) {
        this.commH5Url = commH5Url;
    }

    public String getCommIcon() {
        return commIcon;
    }

    public void setCommIcon(String commIcon) {
        this.commIcon = commIcon;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getCommNote() {
        return commNote;
    }

    public void setCommNote(String commNote) {
        this.commNote = commNote;
    }

    private String commNote;
}
