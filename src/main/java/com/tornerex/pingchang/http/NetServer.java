package com.tornerex.pingchang.http;

import android.content.Context;

/**
 * @describe 网络请求的接口
 */
public interface NetServer {

    /**
     * 设置上下文
     *
     * @param context 上下文对象
     */
    void setContext(Context context);

    /**
     * 判断是否已经设置了Context上下文
     *
     * @return 是否已经设置了上下文
     */
    boolean hasSetContext();

    /**
     * get请求获取对象
     *
     * @param url          网络请求的URL
     * @param netCallback1 网络返回的监听
     * @param <T>          泛型
     */
    <T> void get(String url, INetCallback<T> netCallback1);

    /**
     * post请求
     *
     * @param url          网络请求的URL
     * @param params       携带的参数
     * @param netCallback1 网络返回的监听
     * @param <T>          泛型
     */
    <T> void post(String url, Params params, INetCallback<T> netCallback1);
}
