/*
 * Reads look-back programme pages date by date and joins them into one FProgram list until a
 * requested size is reached or every date is read. getNewsList starts a chain with a fresh
 * accumulator. getDateNews requests one page, and that page's callback either requests the next
 * page of the same or following date or hands the list to the caller. currentDate, currentIndex,
 * isContinue and isGeting carry the position and chain state between pages and between calls, so a
 * new call resumes where the last one stopped.
 */
package com.tornerex.pingchang.ui.utils;

import com.briberen.generalibrary.ui.fragment.BaseGeneraFragment;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.LookBackNewsDate;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class MutilDateLookBackGetHelper {

    List<LookBackNewsDate> dates;
    private boolean shouldSetTitleAfter;
    private boolean hasAddFirtDateTitle;
    private boolean isGeting;
    /**
     * String form of the owning fragment or activity, passed with every page request.
     */
    private final String ownerName;
    private LookBackNewsDate currentDate;
    /**
     * Position of currentDate in dates; -1 means none is chosen yet, so the first nextDate lands
     * on index 0.
     */
    private int currentIndex = -1;
    /**
     * Set by onSuc when it has issued the next request, so that page's onEnd leaves the chain
     * open.
     */
    private boolean isContinue;

    public MutilDateLookBackGetHelper(BaseGeneraFragment fragment) {
        ownerName = "" + fragment;
    }

    public MutilDateLookBackGetHelper(BaseActivity activity) {
        ownerName = "" + activity;
    }

    public static final int ERROR_NO_TODAY = 200001;
    public static final int ERROR_NO_YESTERDAY = 200002;
    public static final int ERROR_NO_GETTING = 0x4e21;

    /**
     * Returns 1 when it resumes a date with pages left, 0 when every date is read (callback gets
     * only onEnd), and -1 on refusal or when it starts a new date. With size 0 or less a single
     * page is delivered.
     */
    public int getNewsList(final int size, boolean shouldReset, final AbsListNetCallback<FProgram> callback) {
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
                // This is cleared in the final onEnd of a chain (or when every date is exhausted),
                // so calls made in the meantime are refused.
                isGeting = true;
                if (shouldReset) {
                    reset();
                }
                List<FProgram> list = new ArrayList<>();
                if (currentDate != null && !currentDate.hasGettedAll()) {
                    re = 1;
                    getDateNews(size, list, callback);
                } else if (nextDate()) {
                    getDateNews(size, list, callback);
                } else {
                    re = 0;
                    isGeting = false;
                    if (callback != null) {
                        callback.onEnd();
                    }
                }
            }
        }
        return re;
    }

    private void getDateNews(final int size, final List<FProgram> list, final AbsListNetCallback<FProgram> callback) {
        // Asks for page getIndex()+1, so a date at index -1 starts at page 0; the same number
        // reaches the callback as calledIndex and is stored on the date only when the page
        // succeeds.
        NetUtils.getNetAdapter().getLookBackNewsPage(ownerName, currentDate.getProgrammeListUrl(), currentDate.getIndex() + 1, new AbsListNetCallback<FProgram>(ListTypeUtils.FProgram(), callback, currentDate.getIndex() + 1) {

            private ArrayList<FProgram> lis;

            @Override
            public void onSuc(List<FProgram> newsItems) {
                MutilDateLookBackGetHelper.this.currentDate.setIndex(calledIndex);
                MutilDateLookBackGetHelper.this.currentDate.setTotal(getPageResponse().getData().getPageAll());
                // The last argument is -2 on a date's first page and -1 otherwise; the result is
                // the count compared with size below.
                final int to = ListUtils.getTotalSize(lis, list, calledIndex == 0 ? -2 : -1);
                if (size > 0 && size > to) {
                    // Continue on this date if it has pages left, else move to the next date. E.g.
                    // with size 20 and to at 12 another page is fetched; this is false only after
                    // the last date's last page.
                    isContinue = !currentDate.hasGettedAll() || nextDate();
                    if (isContinue) {
                        if (list != null) {
                            list.addAll(lis);
                            getDateNews(size, list, callback);
                        } else
                            getDateNews(size, lis, callback);
                    } else {
                        // Out of pages and dates, so the list is delivered even if it is short of
                        // size.
                        if (list != null) {
                            list.addAll(lis);
                            callback.onSuc(list);
                        } else
                            callback.onSuc(lis);
                    }
                } else {
                    if (lis != null) {
                        list.addAll(lis);
                        callback.onSuc(list);
                    } else
                        callback.onSuc(lis);
                }
            }

            @Override
            public List<FProgram> doInBackground(List<FProgram> fPrograms) {
                // Built fresh for each page from its items; onSuc appends this copy rather than
                // its argument, and a null or empty page leaves it empty.
                lis = new ArrayList<>();
                if (ListUtils.isListValued(fPrograms)) {
                    lis.addAll(fPrograms);
                }
                return super.doInBackground(fPrograms);
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                // A failed page adds nothing and ends the chain; the page is requested again by the
                // next call. Whatever has been gathered is delivered first and the error after it,
                // so callback can get onSuc followed by onError.
                if (list != null)
                    callback.onSuc(list);
                callback.onError(ex, errorMsg, netCode);
            }

            @Override
            public void onEnd() {
                // A page that issued another request only clears isContinue here; the page that
                // ends the chain releases isGeting and ends the caller's callback.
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
     * Returns false and keeps currentDate when the current date is already the last one.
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
        // Each date is read again from its first page.
        for (LookBackNewsDate date : dates) {
            date.setIndex(-1);
        }
    }

    public void setDates(List<LookBackNewsDate> dates) {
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
