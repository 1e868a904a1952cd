/*
 * Orders LookBackNewsDate items newest first: rhs's date is compared with lhs's, which reverses
 * the ascending order of the dates.
 */
package com.tornerex.pingchang.ui.util;

import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.beans.LookBackNewsDate;

import java.util.Comparator;

public class LookBackNewsDateComparator implements Comparator<LookBackNewsDate> {
    @Override
    public int compare(LookBackNewsDate lhs, LookBackNewsDate rhs)
    {
        return DateUtils.getDataDate(rhs).compareTo(DateUtils.getDataDate(lhs));// 按时间排序
    }
}
