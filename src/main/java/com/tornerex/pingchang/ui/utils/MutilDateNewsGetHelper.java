/*
 * Gathers dated news pages into one display list, putting a date header before each date's first
 * page, until a requested size is met or the dates run out. getNewsList starts a chain and
 * getDateNews requests one page at a time. The page callback builds the header and items in
 * doInBackground, then in onSuc either requests another page of the same or next date or hands the
 * accumulated list to the caller. currentDate, currentIndex, isContinue and isGeting hold position
 * and chain state between pages and calls.
 */
package com.tornerex.pingchang.ui.utils;

import com.briberen.generalibrary.ui.fragment.BaseGeneraFragment;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.NewsDate;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class MutilDateNewsGetHelper {

    List<NewsDate> dates;
    private boolean shouldSetTitleAfter;
    private boolean hasAddFirtDateTitle;
    private boolean isGeting;
    private final String ownerName;
    private NewsDate currentDate;
    private int currentIndex = -1;
    private boolean isContinue;

    public MutilDateNewsGetHelper(BaseGeneraFragment fragment) {
        ownerName = "" + fragment;
    }

    public MutilDateNewsGetHelper(BaseActivity activity) {
        ownerName = "" + activity;
    }

    public static final int ERROR_NO_TODAY = 200001;
    public static final int ERROR_NO_YESTERDAY = 200002;
    public static final int ERROR_NO_GETTING = 0x4e21;

    /**
     * Returns 1 when resuming a date with pages left, 0 when all dates are read, and -1 on refusal
     * or when a new date is started. In the 0 case the callback receives nothing.
     */
    public int getNewsList(final int size, boolean shouldReset, final AbsListNetCallback<IListShowData> callback) {
        int re = -1;
        if (isGeting) {
            if (callback != null) {
                callback.onError(null, "this is in gettting", ERROR_NO_GETTING);
                callback.onEnd();
            }
        } else {
            if (!ListUtils.isListValued(dates)) {
                if (callback != null) {
                    callback.onError(null, "this is no dates", ERROR_NO_GETTING);
                    callback.onEnd();
                }
            } else {
                isGeting = true;
                if (shouldReset) {
                    reset();
                }
                if (currentDate != null && !currentDate.hasGettedAll()) {
                    re = 1;
                    // No accumulator yet; the first page's own list becomes the one later pages
                    // append to.
                    getDateNews(size, null, callback);
                } else if (nextDate()) {
                    getDateNews(size, null, callback);
                } else {
                    re = 0;
                    isGeting = false;
                }
            }
        }
        return re;
    }

    private void getDateNews(final int size, final List<IListShowData> list, final AbsListNetCallback<IListShowData> callback) {
        // Asks for page getIndex()+1 (page 0 for a date at index -1); the same number reaches the
        // callback as calledIndex.
        NetUtils.getNetAdapter().getNewsPage(ownerName, currentDate.getNewsListUrl(), currentDate.getIndex() + 1, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), callback, currentDate.getIndex() + 1) {

            private ArrayList<IListShowData> lis;

            @Override
            public void onSuc(List<NewsItem> newsItems) {
                MutilDateNewsGetHelper.this.currentDate.setIndex(calledIndex);
                MutilDateNewsGetHelper.this.currentDate.setTotal(getPageResponse().getData().getPageAll());
                // The last argument is -2 on a date's first page and -1 otherwise; the result is
                // compared with size below.
                final int to = ListUtils.getTotalSize(lis, list, calledIndex == 0 ? -2 : -1);
                if (size > 0 && size > to) {
                    // True while this date has pages left or nextDate moved on; false only after
                    // the last date's last page.
                    isContinue = !currentDate.hasGettedAll() || nextDate();
                    // This page's items join the accumulator, or on the chain's first page become
                    // it.
                    if (isContinue) {
                        if (list != null) {
                            list.addAll(lis);
                            getDateNews(size, list, callback);
                        } else
                            getDateNews(size, lis, callback);
                    } else {
                        if (list != null) {
                            list.addAll(lis);
                            callback.onSuc(list);
                        } else
                            callback.onSuc(lis);
                    }
                } else {
                    // Size reached, or size was 0 or less, so only this page is taken.
                    if (list != null) {
                        list.addAll(lis);
                        callback.onSuc(list);
                    } else
                        callback.onSuc(lis);
                }
            }

            @Override
            public List<NewsItem> doInBackground(List<NewsItem> newsItems) {
                lis = new ArrayList<>();
                if (ListUtils.isListValued(newsItems)) {
                    // Only a date's first page gets a header, carrying the date formatted as month
                    // and day.
                    if (calledIndex == 0) {
                        Titles t = new Titles();
                        t.setDateString(DateUtils.formatDate(DateUtils.getDataDate(currentDate),"MM月dd日"));
                        // One view type for the first header since reset and another for later
                        // ones; shouldSetTitleAfter likewise marks the date's first item with mode
                        // 1 or 2.
                        t.setViewType(hasAddFirtDateTitle ? 26 : 7);
                        if (shouldSetTitleAfter) {
                            newsItems.get(0).setAfterTitleMode(hasAddFirtDateTitle ? 2 : 1);
                        }
                        hasAddFirtDateTitle = true;
                        lis.add(t);
                    }
                    // Items follow the header; a null or empty page adds neither.
                    lis.addAll(newsItems);
                }
                return super.doInBackground(newsItems);
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                // A failed page adds nothing and ends the chain. Whatever has been gathered is
                // delivered first and the error after it, so callback can get onSuc followed by
                // onError.
                if (list != null)
                    callback.onSuc(list);
                callback.onError(ex, errorMsg, netCode);
            }

            @Override
            public void onEnd() {
                // A page that issued the next request only clears isContinue; the final page
                // releases isGeting and sends the caller's onEnd once.
                super.onEnd();
                if (isContinue)
                    isContinue = false;
                else {
                    isGeting = false;
                    callback.onEnd();
                }
            }
        });
    }

    /**
     * Makes the following date current, landing on index 0 from -1; returns false and keeps
     * currentDate when already on the last date.
     */
    private boolean nextDate() {
        if (currentIndex < -1) {
            currentIndex = 0;
        } else {
            if (currentIndex >= dates.size() - 1) {
                return false;
            }
            currentIndex++;
        }
        currentDate = dates.get(currentIndex);
        return true;
    }

    private boolean isCurrnetGetedAll() {
        return currentDate != null && currentDate.hasGettedAll();
    }

    private void reset() {
        currentDate = null;
        currentIndex = -1;
        isContinue = false;
        hasAddFirtDateTitle = false;
    }

    public void setDates(List<NewsDate> dates) {
        this.dates = dates;
    }

    public void setShouldSetTitleAfter(boolean shouldSetTitleAfter) {
        this.shouldSetTitleAfter = shouldSetTitleAfter;
    }

    /**
     * E.g. with three dates this needs currentIndex 2 and that date fully read; no dates also
     * counts as all read.
     */
    public boolean hasGetAll() {
        return !ListUtils.isListValued(dates) || currentIndex >= dates.size() - 1 && isCurrnetGetedAll();
    }

    public boolean hasValuedDate() {
        return ListUtils.isListValued(dates);
    }

}
