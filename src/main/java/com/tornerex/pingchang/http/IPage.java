package com.tornerex.pingchang.http;

/**
 * 保存分页请求返回的信息
 *
 * @param <T> 分页返回的数据类型
 */
public interface IPage<T> {

    void setPageResponse(T t);

    T getPageResponse();
}
