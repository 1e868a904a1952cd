/*
 * Holds a message made of a method name, a nested Data payload (a JSON string plus a URL) and an
 * act id. The fields keep capitalised names, so any mapping that works by field name matches
 * Method, Data and ActId rather than the getter names.
 */
package com.tornerex.pingchang.beans;

public class JSBeans {
    private String Method;
    /**
     * The field shares its name with the inner class, so the accessors write JSBeans.Data to name
     * the type.
     */
    private Data Data;
    private String ActId;

    public JSBeans() {
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        this.Method = method;
    }

    public JSBeans.Data getData() {
        return Data;
    }

    public void setData(JSBeans.Data data) {
        this.Data = data;
    }

    public String getActId() {
        return ActId;
    }

    public void setActId(String actId) {
        ActId = actId;
    }

    /**
     * Data does not override toString, so the payload prints as its class name and hash rather
     * than its json and url values.
     */
    public String toAllString() {
        return "JSBeans@" + Integer.toHexString(this.hashCode()) + "{" +
                "Method='" + Method + '\'' +
                ", Data='" + Data + '\'' +
                ", ActId='" + ActId + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so each Data needs an enclosing JSBeans instance before it can be
     * created.
     */
    public class Data {
        private String json;
        private String url;

        public Data() {
        }

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
