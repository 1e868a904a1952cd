/*
 * Base callback for requests whose parsed result is a List of T. It also holds the paging
 * envelope, a NetResponseObjectArray, which is stored through setPageResponse and read back
 * through getPageResponse. The constructors set the parse Type inherited from AbsNetCallBack and
 * the page index the call was made for. The lifecycle hooks are empty, so subclasses override only
 * the ones they need.
 */
package com.tornerex.pingchang.http;

import java.lang.reflect.Type;
import java.util.List;

public abstract class AbsListNetCallback<T> extends AbsNetCallBack<List<T>> implements IPage<NetResponseObjectArray<T>> {
    /**
     * 请求分页信息
     */
    protected NetResponseObjectArray<T> responseObj;

    /**
     * 调用时的页码标识
     */
    protected int calledIndex;

    public AbsListNetCallback(int calledIndex) {
        // The parse Type stays null here, so getParseType returns null unless a subclass overrides
        // it; only calledIndex is set.
        this((Type) null);
        this.calledIndex = calledIndex;
    }

    public AbsListNetCallback(Type type) {
        super(type);
    }

    public AbsListNetCallback(Type type, int calledIndex) {
        super(type);
        this.calledIndex = calledIndex;
    }

    public AbsListNetCallback(Type type, Object object, int calledIndex) {
        super(type);
        // Writes the inherited obj field directly rather than through setObj, so an overridden
        // setObj is not invoked during construction.
        this.obj = object;
        this.calledIndex = calledIndex;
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
    public AbsListNetCallback<T> setInt1(int int1) {
        // Narrows the return type so that chained setter calls keep the list-callback type instead
        // of the raw AbsNetCallBack.
        super.setInt1(int1);
        return this;
    }

    @Override
    public AbsListNetCallback<T> setInt2(int int2) {
        super.setInt2(int2);
        return this;
    }

    @Override
    public AbsListNetCallback<T> setObj(Object obj) {
        super.setObj(obj);
        return this;
    }

    @Override
    public void setPageResponse(NetResponseObjectArray<T> tNetResponseObjectArray) {
        // getPageResponse returns null until this has been called.
        this.responseObj = tNetResponseObjectArray;
    }

    @Override
    public NetResponseObjectArray<T> getPageResponse() {
        return responseObj;
    }
}
