/*
 * Receives the reply as a raw String and parses it into a single T held in gettedBean, which onSuc
 * passes to onSuced. The Class constructors set the base cls to String.class, matching the String
 * type argument, and keep the target bean class apart in bcls. The Type constructors leave bcls
 * null and parse through type instead. As with the list variant, doInBackground must run first,
 * since onSuc only forwards what parsing stored.
 */
package com.tornerex.pingchang.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 获取原始字符串
 * 先解析返回的字符串，然后放在解析好的泛型里
 */
public abstract class AbsStringNetCallback<T> extends AbsNetCallBack<String> {

    /**
     * Null until a non-empty reply has been parsed; an empty reply leaves any previous value in
     * place.
     */
    protected T gettedBean;
    /**
     * 解析到底层的泛型类
     *
     * @see AbsNetCallBack#cls
     * @see AbsNetCallBack#type
     */
    protected Class<T> bcls;

    public AbsStringNetCallback(Class<T> cls) {
        // Base cls is String.class while the bean class goes to bcls, so getParseClass reports
        // String rather than T.
        super(String.class);
        this.bcls = cls;
    }

    public AbsStringNetCallback(Class<T> cls, int int1) {
        super(String.class, int1);
        this.bcls = cls;
    }

    public AbsStringNetCallback(Class<T> cls, Object obj) {
        super(String.class,obj);
        this.bcls = cls;
    }

    /**
     * cls and bcls both stay null here; parsing relies only on type.
     */
    public AbsStringNetCallback(Type tp) {
        super(tp);
    }

    public AbsStringNetCallback(Type tp, int int1) {
        super(tp);
        this.int1 = int1;
    }

    public AbsStringNetCallback(Type type, Object obj) {
        super(type);
        this.obj = obj;
    }

    @Override
    public final void onSuc(String netJson) {

        onSuced(gettedBean);
    }

    @Override
    public String doInBackground(String netJson) {
        if (!TextUtils.isEmpty(netJson)) {
            parseString(netJson);
        }
        return super.doInBackground(netJson);
    }

    @NonNull
    public Gson getGsons() {
        return new Gson();
    }

    protected void parseString(String netJson) {
        // The Gson instance is built even when bcls and type are both null, in which case nothing
        // is assigned.
        Gson gson = getGsons();
        // bcls takes priority, so type is used only when no bean class was given.
        if (bcls != null) {
            gettedBean = gson.fromJson(netJson, bcls);
        } else if (type != null) {
            gettedBean = gson.fromJson(netJson, type);
        }
    }

    /**
     * 解析好的数据返回
     */
    public abstract void onSuced(T model);
}
