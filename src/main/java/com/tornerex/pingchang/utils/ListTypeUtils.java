/*
 * Builds Gson Type objects for List<T> of the app's bean classes, one method per element type.
 * Java erases generic arguments at runtime, so each method creates an anonymous TypeToken subclass
 * whose superclass signature keeps the full List<Bean> type. The result is passed to Gson when a
 * JSON array has to be turned into a typed list. Each call creates a new token, and the Types it
 * returns compare equal to one another.
 */
package com.tornerex.pingchang.utils;

import com.google.gson.reflect.TypeToken;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.AddrInfo;
import com.tornerex.pingchang.beans.AdvertBean;
import com.tornerex.pingchang.beans.ChatItem;
import com.tornerex.pingchang.beans.ChooseCityBean;
import com.tornerex.pingchang.beans.ConvertRecordBean;
import com.tornerex.pingchang.beans.FCityState;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.FProgramme;
import com.tornerex.pingchang.beans.FSubscribe;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.beans.LiveDynamic;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.VoteOption;

import java.lang.reflect.Type;
import java.util.List;

public class ListTypeUtils {
    /**
     * The trailing {} makes an anonymous subclass; without it TypeToken cannot read the
     * List<FocusColumn> argument and Gson would build lists of generic maps.
     */
    public static Type FocusColums() {
        return new TypeToken<List<FocusColumn>>() {
        }.getType();
    }

    public static Type NewsItem() {
        return new TypeToken<List<NewsItem>>() {
        }.getType();
    }

    public static Type LiveItem() {
        return new TypeToken<List<LiveItem>>() {
        }.getType();
    }

    public static Type FProgramme() {
        return new TypeToken<List<FProgramme>>() {
        }.getType();
    }

    /**
     * The method name drops the "s", but the element type is ADynamicsItem.
     */
    public static Type ADynamicItem() {
        return new TypeToken<List<ADynamicsItem>>() {
        }.getType();
    }

    public static Type FCityState() {
        return new TypeToken<List<FCityState>>() {
        }.getType();
    }

    public static Type FProgram() {
        return new TypeToken<List<FProgram>>() {
        }.getType();
    }

    public static Type VoteOption() {
        return new TypeToken<List<VoteOption>>() {
        }.getType();
    }
    public static Type FSubscribe() {
        return new TypeToken<List<FSubscribe>>() {
        }.getType();
    }
    public static Type ChatItem() {
        return new TypeToken<List<ChatItem>>() {
        }.getType();
    }

    public static Type LiveDynamic() {
        return new TypeToken<List<LiveDynamic>>() {
        }.getType();
    }

    /**
     * The method name leaves out "Bean", but the element type is ConvertRecordBean.
     */
    public static Type ConvertRecord() {
        return new TypeToken<List<ConvertRecordBean>>() {
        }.getType();
    }


    public static Type AddrInfo(){
        return new TypeToken<List<AddrInfo>>(){}.getType();
    }

    public static Type ChooseCityBean() {
        return new TypeToken<List<ChooseCityBean>>() {
        }.getType();
    }
    public static Type AdvertBean() {
        return new TypeToken<List<AdvertBean>>() {
        }.getType();
    }
}
