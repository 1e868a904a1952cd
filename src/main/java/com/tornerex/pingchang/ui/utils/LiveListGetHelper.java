/*
 * Loads a live-stream list in pages from two columns, a living one and a retrospect one, and hands
 * the rows to one caller callback as a single batch. getLiveList starts a load. getLiving fetches
 * living pages and, once every living page is in, moves on to getRetrospect. Each request chains
 * the next until the gathered row count reaches the requested size or the pages run out. Page
 * counters, totals, the title flag and the isGeting and isContinue flags are shared by both
 * chains, and isGeting rejects a second load while one is running. setLiving and setRetrospect
 * supply the columns before a load.
 */
package com.tornerex.pingchang.ui.utils;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.fragment.BaseGeneraFragment;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.LiveHomeAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveListGetHelper {
    /**
     * Error codes passed to onError: a load is already running, no living column is set, and no
     * retrospect column is set.
     */
    public static final int ERROR_NO_GETTING = 20001;
    public static final int ERROR_NO_TODAY = 200001;
    public static final int ERROR_NO_YESTERDAY = 200002;
    /**
     * Set in onSuc when another page request is chained; the next onEnd then clears it instead of
     * finishing the load, so only the last request in the chain resets isGeting and calls the
     * caller's onEnd.
     */
    private boolean isContinue;

    private final String ownerName;
    private FocusColumn living, retrospect;
    /**
     * Index of the last page loaded, -1 before any; each request asks for page + 1, so a fresh or
     * reset helper starts at page 0.
     */
    private int livingPage = -1, retrospectPage = -1;
    /**
     * Page counts taken from getPageAll in the response of the last page loaded.
     */
    private int livingTotal, retrospectTotal;
    private boolean isGeting;
    /**
     * Whether a title row has been emitted since the last living reset; both doInBackground
     * methods set it, and only resetLiving clears it.
     */
    private boolean hasAddFirtTitle;
    private boolean hasAddSecTitle;
    private String livingStr, retrospectStr;

    public LiveListGetHelper(BaseGeneraFragment fragment, String livingStr, String retrospectStr) {
        // The owner's string form is passed as the first argument of every page request.
        ownerName = "" + fragment;
        this.livingStr = livingStr;
        this.retrospectStr = retrospectStr;
    }

    public LiveListGetHelper(BaseActivity activity, String livingStr, String retrospectStr) {
        ownerName = "" + activity;
        this.livingStr = livingStr;
        this.retrospectStr = retrospectStr;
    }

    /**
     * Returns -1 if a load is already running, 1 if living was requested, 2 if retrospect was
     * requested (no living column, or living fully loaded), and 0 if living and retrospect are
     * fully loaded and nothing was requested. A refresh resets paging first, so page 0 is fetched
     * again.
     */
    public int getLiveList(int size, boolean isRefersh, AbsListNetCallback<IListShowData> callback) {
        // Stays -1 when a load is already running; that case reports ERROR_NO_GETTING and ends the
        // callback without touching paging.
        int re = -1;
        if (isGeting) {
            if (callback != null) {
                callback.onError(null, "this is in gettting", ERROR_NO_GETTING);
                callback.onEnd();
            }
        } else {
            isGeting = true;
            if (isRefersh) {
                reset();
            }
            // Example: living set, livingPage 0, livingTotal 3: 3 <= 1 is false, so living page 1
            // is requested and 1 is returned. With living null and no page loaded,
            // isLivingGetedAll is false, so the else branch fetches retrospect.
            if (living != null && !isLivingGetedAll()) {
                re = 1;
                JLog.e("will getliving" );
                getLiving(size, null, callback);
            } else if (isLivingGetedAll() && hasGetAll()) {
                isGeting = false;
                re = 0;
            } else {
                getRetrospect(size, null, callback);
                re = 2;
            }
        }

        return re;
    }

    /**
     * Fetches the next living page. The parameter lis holds rows gathered by earlier requests of
     * the same load (null on the first); the field list holds this page's rows, and the two are
     * merged before chaining or delivering.
     */
    private void getLiving(final int size, final List<IListShowData> lis, final AbsListNetCallback<IListShowData> callback) {
        // With no living column, the rows gathered so far are delivered first, then ERROR_NO_TODAY
        // and onEnd, all only when a callback is given.
        if (living == null) {
            if (callback != null) {
                if (lis != null) {
                    callback.onSuc(lis);
                }
                callback.onError(null, "no living date", ERROR_NO_TODAY);
                callback.onEnd();
                isGeting = false;
            }
        } else {
            NetUtils.getNetAdapter().getLiveListPage(ownerName, living.getChannelUrl(), livingPage + 1,
                    new AbsListNetCallback<LiveItem>(ListTypeUtils.NewsItem(), callback, livingPage + 1) {

                        private ArrayList<IListShowData> list;

                        @Override
                        public void onSuc(List<LiveItem> newsItems) {
                            // Records this page as loaded and stores the server's page count,
                            // which isLivingGetedAll compares against.
                            livingPage = calledIndex;
                            livingTotal = getPageResponse().getData().getPageAll();
                            int to = ListUtils.getTotalSize(lis, list, hasAddFirtTitle ? -1 : 0);
                            // Fewer rows than requested: chain another request, carrying the
                            // gathered rows. Once living is exhausted the chain moves on to
                            // retrospect. A size of 0 or less never chains.
                            if (size > 0 && size > to) {
                                isContinue = true;
                                if (isLivingGetedAll()) {
                                    if (lis != null) {
                                        lis.addAll(list);
                                        getRetrospect(size, lis, callback);
                                    } else {
                                        getRetrospect(size, list, callback);
                                    }
                                } else {
                                    if (lis != null) {
                                        lis.addAll(list);
                                        JLog.e("will getliving "+this);
                                        getLiving(size, lis, callback);
                                    } else {
                                        JLog.e("will getliving  "+this);
                                        getLiving(size, list, callback);
                                    }
                                }
                            } else {
                                // Enough rows, or no size limit: deliver everything gathered in
                                // one onSuc.
                                if (lis != null) {
                                    lis.addAll(list);
                                    callback.onSuc(lis);
                                } else {
                                    callback.onSuc(list);
                                }
                            }
                        }

                        @Override
                        public List<LiveItem> doInBackground(List<LiveItem> newsItems) {
                            // A new list for each call keeps earlier pages out of this page's
                            // rows; onSuc reads it afterwards.
                            list = new ArrayList<>();

                            JLog.e("called index is " + calledIndex+" hase add "+hasAddFirtTitle+"   "+this);
                            if (ListUtils.isListValued(newsItems)) {
                                // The living title row is added on page 0, or on any page if none
                                // has been added since the last reset. An empty page adds neither
                                // a title nor any rows.
                                if (calledIndex == 0 || !hasAddFirtTitle) {
                                    Titles t = new Titles();
                                    t.setTitle(livingStr);
                                    t.setViewType(LiveHomeAdapter.VIEWTYPE_TITLE);
                                    hasAddFirtTitle = true;
                                    list.add(t);
                                }
                                for (int i = 0; i < newsItems.size(); i++) {
                                    LiveItem li = newsItems.get(i);
                                    if (li != null) {
                                        li.setViewType(LiveHomeAdapter.VIEWTYPE_LIVE);
                                        // Rows from the living column are marked as living;
                                        // retrospect rows are not.
                                        li.setLiving(true);
                                        list.add(li);
                                    }
                                }
                            }

                            return super.doInBackground(newsItems);
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg, int netCode) {
                            // Rows already gathered by earlier requests are still delivered before
                            // the error.
                            if (lis != null) {
                                callback.onSuc(lis);
                            }
                            callback.onError(ex, errorMsg, netCode);
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            JLog.e("in living end is continue="+isContinue);
                            // When another request was chained, isGeting stays set and that
                            // request's onEnd finishes the load.
                            if (isContinue) {
                                isContinue = false;
                            } else {
                                isGeting = false;
                                callback.onEnd();
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as getLiving for the retrospect column, but the names are swapped: the parameter
     * list carries the gathered rows and the field lis holds this page's rows.
     */
    private void getRetrospect(final int size, final List<IListShowData> list, final AbsListNetCallback<IListShowData> callback) {
        if (retrospect == null) {
            if (callback != null) {
                if (list != null) {
                    callback.onSuc(list);
                }
                callback.onError(null, "no retrospect date", ERROR_NO_YESTERDAY);
                callback.onEnd();
                isGeting = false;
            }
        } else {
            NetUtils.getNetAdapter().getLiveListPage(ownerName, retrospect.getChannelUrl(), retrospectPage + 1,
                    new AbsListNetCallback<LiveItem>(ListTypeUtils.NewsItem(), callback, retrospectPage + 1) {

                        private ArrayList<IListShowData> lis;

                        @Override
                        public void onSuc(List<LiveItem> newsItems) {
                            retrospectPage = calledIndex;
                            retrospectTotal = getPageResponse().getData().getPageAll();
                            int to = ListUtils.getTotalSize(lis, list,  calledIndex == 0 ? -2 : -1);
                            // Chain only while retrospect pages remain and fewer than size rows
                            // are gathered; the last retrospect page always delivers.
                            if (!isRetrospectDayGetedAll() && size > 0 && size > to) {
                                isContinue = true;
                                if (list != null) {
                                    list.addAll(lis);
                                    getRetrospect(size, list, callback);

                                } else {
                                    getRetrospect(size, lis, callback);
                                }
                            } else {
                                if (list != null) {
                                    list.addAll(lis);
                                    callback.onSuc(list);
                                } else {
                                    callback.onSuc(lis);
                                }
                            }
                        }

                        @Override
                        public List<LiveItem> doInBackground(List<LiveItem> newsItems) {
                            lis = new ArrayList<>();

                            if (ListUtils.isListValued(newsItems)) {
                                // The retrospect title row is added only on page 0.
                                if (calledIndex == 0) {
                                    Titles t = new Titles();
                                    t.setTitle(retrospectStr);
                                    t.setViewType(LiveHomeAdapter.VIEWTYPE_TITLE);
                                    hasAddFirtTitle = true;
                                    lis.add(t);
                                }
                                for (int i = 0; i < newsItems.size(); i++) {
                                    LiveItem li = newsItems.get(i);
                                    if (li != null) {
                                        li.setViewType(LiveHomeAdapter.VIEWTYPE_LIVE);
                                        lis.add(li);
                                    }
                                }
                            }

                            return super.doInBackground(newsItems);
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg, int netCode) {
                            if (list != null) {
                                callback.onSuc(list);
                            }
                            callback.onError(ex, errorMsg, netCode);
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            JLog.e("in retrospect end is continue="+isContinue);
                            if (isContinue) {
                                isContinue = false;
                            } else {
                                isGeting = false;
                                callback.onEnd();
                            }
                        }
                    });
        }
    }

    /**
     * True only after at least one page is loaded and the last loaded index has reached the server
     * count. Example: total 3 and page 2 give 3 <= 3, true; page 1 gives 3 <= 2, false.
     */
    private boolean isLivingGetedAll() {

        return livingPage >= 0 ? livingTotal <= livingPage + 1 : false;
    }


    private boolean isRetrospectDayGetedAll() {

        return retrospectPage >= 0 ? retrospectTotal <= retrospectPage + 1 : false;
    }

    /**
     * Called on refresh so both columns are fetched again from page 0.
     */
    private void reset() {
        resetLiving();

        resetRetrospect();
        isContinue=false;

    }

    private void resetLiving() {
        JLog.e("resetLiving called");
        livingTotal = 0;
        livingPage = -1;
        hasAddFirtTitle=false;
    }

    private void resetRetrospect() {
        retrospectTotal = 0;
        retrospectPage = -1;
    }

    /**
     * Paging is reset only when a different column object is set; setting the same instance keeps
     * the loaded pages.
     */
    public void setLiving(FocusColumn living) {
        if (this.living != living) {
            resetLiving();
        }
        this.living = living;
    }

    public void setRetrospect(FocusColumn retrospect) {
        if (this.retrospect != retrospect) {
            resetRetrospect();
        }
        this.retrospect = retrospect;
    }

    /**
     * A column that is not set counts as fully loaded, so with neither set this is true.
     */
    public boolean hasGetAll() {
        return (living == null || isLivingGetedAll()) && (retrospect == null || isRetrospectDayGetedAll());
    }

    public boolean hasValuedDate() {
        return living != null || retrospect != null;
    }
}
