/*
 * Declares the callback a request drives: onPrepare before it starts, doInBackground to replace
 * parsed data off the main thread, then onSuc or onError, and onEnd after either; getParseClass or
 * getParseType give the parse target.
 */
package com.tornerex.pingchang.http;

import java.lang.reflect.Type;

/**
 * 网络请求的回调
 *
 * @param <T> 回调得到的数据类型
 */
public interface INetCallback<T> {

    /**
     * 请求开始前
     */
    void onPrepare();

    /**
     * 在后台线程中处理返回的数据，返回值替换原数据
     */
    T doInBackground(T netJson);

    /**
     * 请求成功
     */
    void onSuc(T t);

    /**
     * 请求失败
     *
     * @param netCode 网络或接口返回的状态码
     */
    void onError(Throwable ex, String errorMsg, int netCode);

    /**
     * Variant without a status code.
     */
    void onError(Throwable ex, String errorMsg);

    /**
     * 请求结束(成功或失败之后)
     */
    void onEnd();

    Class<T> getParseClass();

    Type getParseType();

    void setIsTest(boolean isTest);

    void setSome(Object some);

    /**
     * 请求实际的URL
     */
    void setRequestUrl(String requestUrl);

    /**
     * 登录过期时是否在后台通知用户过期
     */
    boolean whenLoginExpiredBackGround();
}
