/*
 * Orders NewsDate items newest first by comparing rhs's date with lhs's, the reverse of ascending
 * date order.
 */
package com.tornerex.pingchang.ui.util;

import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.beans.NewsDate;

import java.util.Comparator;

public class NewsDateComparator implements Comparator<NewsDate> {
    @Override
    public int compare(NewsDate lhs, NewsDate rhs)
    {
        return DateUtils.getDataDate(rhs).compareTo(DateUtils.getDataDate(lhs));// 按时间排序
    }
}
