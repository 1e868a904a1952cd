/*
 * Wraps an ArrayMap of request parameters that callers fill through chainable add methods. Later
 * puts with the same key replace earlier values.
 */
package com.tornerex.pingchang.http;

import android.util.ArrayMap;

import java.util.Map;

/**
 * @describe 网络请求时的参数封装
 */

public class Params {
    protected ArrayMap<String, Object> params;

    public Params() {
        params = new ArrayMap<>();
    }

    /**
     * A null argument falls back to an empty map. A non-null raw map is used as is, so entries of
     * any type can enter it.
     */
    public Params(ArrayMap params) {
        this.params = params;
        if (null == this.params) {
            this.params = new ArrayMap<>();
        }
    }

    public ArrayMap<String, Object> getParams() {
        return params;
    }

    /**
     * Returns this object so that several parameters can be chained in one expression.
     */
    public Params addParams(String key, Object obj) {
        params.put(key, obj);
        return this;
    }

    public Params addParamsAll(ArrayMap<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    public Params addParamsAll(Map<String, Object> params) {
        this.params.putAll(params);
        return this;
    }
}
