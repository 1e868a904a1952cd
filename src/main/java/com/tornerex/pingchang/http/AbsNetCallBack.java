/*
 * Base INetCallback that carries what a request needs to parse its reply and tell calls apart. The
 * reply is parsed by either a Class (cls) or a generic Type (type), and each constructor fills
 * only one of them, leaving the other null. The tag values int1, int2 and obj mark which call a
 * reply belongs to. The default doInBackground passes the value through unchanged. The
 * three-argument onError drops the net code and forwards to the two-argument one; the other hooks
 * are empty. setIsTest, setSome and setRequestUrl only store their values in fields.
 */
package com.tornerex.pingchang.http;

import java.lang.reflect.Type;

/**
 * 请求返回的回调基类
 */
public abstract class AbsNetCallBack<T> implements INetCallback<T> {

    /**
     * 回调JSON类
     */
    protected Class<T> cls;
    /**
     * 泛型，用于解析泛型类JSON
     */
    protected Type type;
    /**
     * 标示参数1
     */
    protected int int1;
    /**
     * 标示参数2
     */
    protected int int2;
    /**
     * 标示参数3
     */
    protected Object obj;
    /**
     * 是否为测试地址
     */
    protected boolean isTesting;
    /**
     * api链接
     */
    protected String requestUrls;

    /**
     * @param clsp  返回类式的JSON
     * @param obj_  标示参数
     * @param int_1 标示参数值
     */
    public AbsNetCallBack(Class<T> clsp, Object obj_, int int_1) {
        this.cls = clsp;
        this.obj = obj_;
        this.int1 = int_1;
    }

    public AbsNetCallBack(Class<T> clsp) {
        this.cls = clsp;
    }

    /**
     * @param clsp    返回类
     * @param comment 标示参数值
     */
    public AbsNetCallBack(Class<T> clsp, int comment) {
        this.cls = clsp;
        this.int1 = comment;
    }

    public AbsNetCallBack(Class<T> clsp, Object obj) {
        this.cls = clsp;
        this.obj = obj;
    }

    public AbsNetCallBack(Type type) {
        this.type = type;
    }

    /**
     * Identity by default; the string callbacks override it to parse the raw text into their own
     * fields first and then call this to return the input unchanged.
     */
    @Override
    public T doInBackground(T netJson) {
        return netJson;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onError(Throwable ex, String errorMsg, int netCode) {
        // netCode is discarded, so a subclass that overrides only the two-argument onError also
        // receives the errors routed through here.
        onError(ex, errorMsg);
    }

    public int getInt1() {
        return int1;
    }

    /**
     * Returns this for chaining; subclasses override it with a narrower return type.
     */
    public AbsNetCallBack setInt1(int int1) {
        this.int1 = int1;
        return this;
    }

    public int getInt2() {
        return int2;
    }

    public AbsNetCallBack setInt2(int int2) {
        this.int2 = int2;
        return this;
    }

    public Object getObj() {
        return obj;
    }

    public AbsNetCallBack<T> setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(Throwable ex, String errorMsg) {
    }

    @Override
    public Class<T> getParseClass() {
        return cls;
    }

    @Override
    public Type getParseType() {
        return type;
    }

    @Override
    public void setIsTest(boolean isTest) {
        this.isTesting = isTest;
    }

    @Override
    public void setSome(Object some) {
        // Writes the same obj field as setObj, so whichever of the two runs last wins.
        this.obj = some;
    }

    @Override
    public void setRequestUrl(String requestUrl) {
        this.requestUrls = requestUrl;
    }

    @Override
    public boolean whenLoginExpiredBackGround() {
        // Defaults to false; subclasses may override it.
        return false;
    }
}
