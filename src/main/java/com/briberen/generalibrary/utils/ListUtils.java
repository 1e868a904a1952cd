/*
 * Null-tolerant list helpers in which a null list counts as empty, for emptiness checks and
 * combined sizes.
 */
package com.briberen.generalibrary.utils;

import java.util.List;

public class ListUtils {

    /**
     * True only for a non-null list with at least one element.
     */
    public static <T> boolean isListValued(List<T> list){
        boolean b = false;
        if(list != null && list.size()>0){
            b = true;
        }
        return b;
    }

    /**
     * Null lists add 0, e.g. (null, [a, b]) gives 2.
     */
    public static int getTotalSize(List<?> l1,List<?> l2){
        int re = 0;
        if(l1 != null){
            re += l1.size();
        }
        if(l2 != null){
            re += l2.size();
        }
        return re;
    }

    /**
     * Adds a fixed extra count, e.g. lists of 2 and 3 plus 1 give 6.
     */
    public static int getTotalSize(List<?> l1,List<?> l2,int other){
       return  getTotalSize(l1,l2) + other;
    }
}
