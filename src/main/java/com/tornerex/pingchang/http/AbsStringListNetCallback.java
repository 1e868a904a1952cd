/*
 * Receives the reply as a raw String, parses it with Gson into gettedList using the constructor's
 * Type, and hands the list to onSuced. doInBackground must run before onSuc, because onSuc only
 * forwards the stored field. If the string is empty or type is null, gettedList keeps its previous
 * value (null at first), and onSuced receives that.
 */
package com.tornerex.pingchang.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public abstract class AbsStringListNetCallback<T> extends AbsNetCallBack<String> {

    /**
     * 已经对底层解析返回的数据
     */
    protected List<T> gettedList;

    public AbsStringListNetCallback(Type tp) {
        super(tp);
    }

    public AbsStringListNetCallback(Type tp, int int1) {
        super(tp);
        this.int1 = int1;
    }

    public AbsStringListNetCallback(Type type, int int1, int int2) {
        super(type);
        this.int1 = int1;
        this.int2 = int2;
    }

    public AbsStringListNetCallback(Type type, Object obj) {
        super(type);
        this.obj = obj;
    }

    @Override
    public final void onSuc(String netJson) {
        // Final, so subclasses cannot bypass the parsed list; the netJson argument is ignored
        // here.
        onSuced(gettedList);
    }

    @Override
    public String doInBackground(String netJson) {
        if (!TextUtils.isEmpty(netJson)) {
            // TextUtils.isEmpty is true for both null and "", so neither reaches Gson.
            parseString(netJson);
        }
        return super.doInBackground(netJson);
    }

    @NonNull
    public Gson getGsons() {
        // A new Gson is built on each parse; override this to supply a configured instance.
        return new Gson();
    }

    protected void parseString(String netJson) {
        if (type != null) {
            Gson gson = getGsons();
            // The Type must describe a List, for example one built with a TypeToken, because the
            // result is cast to List on assignment and a non-list type fails here with a
            // ClassCastException.
            gettedList = gson.fromJson(netJson, type);

        }
    }

    /**
     * 解析好的数据返回
     */
    public abstract void onSuced(List<T> gettedList);
}
