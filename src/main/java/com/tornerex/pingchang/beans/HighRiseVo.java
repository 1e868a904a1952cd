/*
 * Envelope that holds one HighRiseBean under the field name data.
 */
package com.tornerex.pingchang.beans;

public class HighRiseVo {
    private HighRiseBean data;

    public HighRiseBean getData() {
        return data;
    }

    public void setData(HighRiseBean data) {
        this.data = data;
    }
}
