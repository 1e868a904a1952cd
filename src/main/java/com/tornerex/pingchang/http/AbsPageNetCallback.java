/*
 * Deprecated callback whose parsed result is the whole paging envelope, a NetResponseObjectArray
 * of T. Each constructor supplies a generic Type, so parsing goes through type while cls stays
 * null. Tags are set through the overridden setters, and the lifecycle hooks are empty.
 * AbsListNetCallback yields a plain List instead and keeps the envelope in a separate field.
 */
package com.tornerex.pingchang.http;

import java.lang.reflect.Type;

/**
 * 对分页数据请求的回调
 *
 * @param <T> 生成分页数据的值
 */
@Deprecated
public abstract class AbsPageNetCallback<T> extends AbsNetCallBack<NetResponseObjectArray<T>> {
    public AbsPageNetCallback(Type type) {
        super(type);
    }

    /**
     * @param interval 标示参数1
     */
    public AbsPageNetCallback(Type tp, int interval) {
        super(tp);
        // This is a virtual call made from the constructor, so a subclass override of setInt1 runs
        // before that subclass's own fields are initialised.
        setInt1(interval);
    }

    /**
     * @param calledObj 标识参数值
     * @param type      数组类型
     */
    public AbsPageNetCallback(Object calledObj, Type type) {
        super(type);
        setObj(calledObj);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onError(Throwable ex, String errorMsg) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public AbsPageNetCallback<T> setInt1(int int1) {
        super.setInt1(int1);
        return this;
    }

    @Override
    public AbsPageNetCallback<T> setInt2(int int2) {
        super.setInt2(int2);
        return this;
    }

    @Override
    public AbsPageNetCallback<T> setObj(Object obj) {
        super.setObj(obj);
        return this;
    }
}
