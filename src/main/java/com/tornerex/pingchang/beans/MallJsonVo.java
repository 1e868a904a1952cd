/*
 * Groups a Method string, a MallJsonBean payload and an ActId string behind plain accessors.
 */
package com.tornerex.pingchang.beans;

public class MallJsonVo {

    private String Method;
    private MallJsonBean Data;
    private String ActId;

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public MallJsonBean getData() {
        return Data;
    }

    public void setData(MallJsonBean data) {
        Data = data;
    }

    public String getActId() {
        return ActId;
    }

    public void setActId(String actId) {
        ActId = actId;
    }

    public String toAllString(){
        // Includes Data and ActId but not Method. It calls Data.toAllString directly, so Data must
        // be set or this throws NullPointerException.
        return "MallJsonVo@" + Integer.toHexString(hashCode()) +
                "{" +
                "Data='" + Data.toAllString() + '\'' +
                ", ActId='" + ActId + '\'' +
                '}';
    }
}
