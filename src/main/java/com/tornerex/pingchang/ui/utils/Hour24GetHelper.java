/*
 * Loads news rows for a today date and a yesterday date page by page through NetUtils, building
 * one list of IListShowData with a date title row before each day's items. get24List starts a
 * fetch, and getToday24 and getYesterday24 chain further page requests from their success
 * callbacks, passing the rows gathered so far along until the requested size is reached or the
 * pages run out. Paging counters and title flags persist between calls, so a later call continues
 * from the last page; reset or a new date object starts over. isGeting blocks overlapping fetches,
 * and isContinue stops a chained request from ending the caller's fetch early.
 */
package com.tornerex.pingchang.ui.utils;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.fragment.BaseGeneraFragment;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.beans.NewsDate;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Hour24GetHelper {
    /**
     * Error codes passed to callback.onError: a fetch already running, no yesterday date, no today
     * date.
     */
    public static final int ERROR_NO_GETTING =20001;
    public static final int ERROR_NO_YESTERDAY=200002;
    public static final int ERROR_NO_TODAY=200001;
    private NewsDate yesterday;
    private NewsDate today;
    private String ownerName;//网络链接的名字
    private int todayTotal;//今天的所有页数
    /**
     * -1 means no page has arrived yet; each request asks for page todayPage + 1, so the first
     * request is page 0.
     */
    private int todayPage=-1;//今天已经拉倒的页数
    private int yesterDayTotal;//昨天的页数
    private int yesterdayPage=-1;//昨天，从没0开始
    private boolean shouldSetTitleAfter;//第一条前面添加廊和时间
    private boolean hasAddFirtDateTitle;//第一条时间是否已经添加
    private boolean hasAddSecDateTitle;//第二条时间是否已经添加
    private boolean isContinue=false;//是否继续获取
    private boolean isGeting=false;//是否在获取中
    /**
     * The fragment's string form becomes the owner name sent with every page request.
     */
    public Hour24GetHelper(BaseGeneraFragment fragment){
        ownerName =   fragment + "";
    }
    //根据我们的size来获得total长度的list
    public int get24List(final int size,boolean reset, final AbsListNetCallback<IListShowData> callback){
        int re = -1;
        if(isGeting){
            if(callback != null) {
                callback.onError(null,"this is in gettting",ERROR_NO_GETTING);
                callback.onEnd();
            }
         }else{
            isGeting = true;
            // reset clears both days' paging and the title flag but keeps the dates and
            // shouldSetTitleAfter.
            if(reset){
                reset();
            }
            if(today != null && !isTodayGetedAll()){
                re = 1;
                JLog.e("will gettoday");
                getToday24(size,null,callback);
            }else if(isTodayGetedAll()){
                re = 0;
                isGeting = false;
            }else{
                getYesterday24(size,null,callback);
                re = 2;
            }
        }
            return re;
    }
    /**
     * 获取今天的list的；
     * */
    private void getToday24(final int size,final List<IListShowData> lis, final AbsListNetCallback<IListShowData> callback) {

        // With no today date, rows already gathered are still delivered before the ERROR_NO_TODAY
        // error and onEnd.
        if(today == null){
            if(callback != null) {
                if(lis != null){
                    callback.onSuc(lis);
                }
                callback.onError(null,"no today date",ERROR_NO_TODAY);
                callback.onEnd();
                isGeting = false;
            }
        }else {
            // The requested page index is also given to the callback, and onSuc stores calledIndex
            // back into todayPage.
            NetUtils.getNetAdapter().getNewsPage(ownerName, today.getNewsListUrl(), todayPage + 1, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), callback, todayPage + 1) {
                private ArrayList<IListShowData> list;

                @Override
                public void onSuc(List<NewsItem> newsItems) {
                    todayPage = calledIndex;
                    todayTotal = getPageResponse().getData().getPageAll();
                    // The rows gathered so far and this page's rows are counted with an offset
                    // that depends on whether the first title exists. While a positive size is
                    // still larger, isContinue is set and another request is chained: today's next
                    // page, or yesterday's first page once today is exhausted.
                    int to = ListUtils.getTotalSize(lis, list, hasAddFirtDateTitle ? -1 : 0);
                    if (size > 0 && size > to) {
                        isContinue = true;
                        if(isTodayGetedAll()){
                            if(lis != null){
                                lis.addAll(list);
                                getYesterday24(size,lis,callback);
                            }else{
                                getYesterday24(size,list,callback);
                            }
                        }else if (lis != null) {
                            lis.addAll(list);
                            JLog.e("will gettoday " + this);
                            getToday24(size, lis, callback);
                        } else {
                            JLog.e("will gettoday  " + this);
                            getToday24(size, list, callback);
                        }
                    } else if (lis != null) {
                        lis.addAll(list);
                        callback.onSuc(lis);
                    } else {
                        callback.onSuc(list);
                    }
                }

                @Override
                public List<NewsItem> doInBackground(List<NewsItem> newsItems) {
                    // Fills the list field that onSuc reads later; a null or empty page leaves it
                    // empty and adds no title.
                    list = new ArrayList<IListShowData>();
                    JLog.e("called index is " + calledIndex + " hase add " + hasAddFirtDateTitle + "   " + this);
                    if (ListUtils.isListValued(newsItems)) {
                        // A title with the today date as MM月dd日 and view type 7 goes before the
                        // items on page 0, or on any page while no title has been added. With
                        // shouldSetTitleAfter the first item gets after-title mode 1.
                        if (calledIndex == 0 || !hasAddFirtDateTitle) {
                            Titles t = new Titles();
                            t.setDateString(DateUtils.formatDate(DateUtils.getDataDate(Hour24GetHelper.this.today), "MM月dd日"));
                            t.setViewType(7);
                            hasAddFirtDateTitle = true;
                            list.add(t);
                            if (shouldSetTitleAfter) {
                                newsItems.get(0).setAfterTitleMode(1);
                            }
                        }
                        list.addAll(newsItems);
                    }
                    return super.doInBackground(newsItems);
                }

                @Override
                public void onError(Throwable ex, String errorMsg, int netCode) {
                    // Rows from earlier pages are delivered before the error, so the caller keeps
                    // them.
                    if (lis != null) {
                        callback.onSuc(lis);
                    }
                    callback.onError(ex, errorMsg, netCode);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    JLog.e("in today end is continue=" + isContinue);
                   // When isContinue is set, a chained request is still running, so this end only
                   // clears the flag; the last request in the chain clears isGeting and forwards
                   // onEnd.
                   if(isContinue)
                        isContinue = false;
                   else{
                       isGeting = false;
                       callback.onEnd();
                   }
                }


            });
        }
    }
    private boolean isTodayGetedAll(){
        // True once a page has arrived and the count fetched reaches the server's page total; e.g.
        // a total of 3 needs todayPage 2, since 3 <= 2 + 1.
        return todayPage >= 0 && todayTotal <= todayPage + 1 ;
    }
    /**********************获取昨日信息****************************/
    private void getYesterday24(final int size,final List<IListShowData> list,final AbsListNetCallback<IListShowData> callback){
        if(yesterday == null){
            if(callback != null) {
                if(list != null){
                    callback.onSuc(list);
                }
                callback.onError(null,"no today date",ERROR_NO_YESTERDAY);
                callback.onEnd();
                isGeting = false;
            }
        } else {
            NetUtils.getNetAdapter().getNewsPage(ownerName, yesterday.getNewsListUrl(), yesterdayPage + 1, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(),callback, yesterdayPage+1) {
                private ArrayList<IListShowData> lis;

                @Override
                public void onSuc(List<NewsItem> newsItems) {
                    yesterdayPage = this.calledIndex;
                    yesterDayTotal =  getPageResponse().getData().getPageAll();
                    // The offset is -2 on yesterday's first page and -1 on later ones.
                    int to = ListUtils.getTotalSize(lis,list,calledIndex == 0 ? -2 : -1);
                    if(size > 0 && size > to && !isYesterDayGetedAll()){
                        isContinue = true;
                        if(list != null){
                            list.addAll(lis);
                            getYesterday24(size,list,callback);
                        }else {
                            getYesterday24(size,lis,callback);
                        }
                    }else if (list != null) {
                        list.addAll(lis);
                        callback.onSuc(list);
                    } else {
                        callback.onSuc(lis);
                    }
                }

                @Override
                public List<NewsItem> doInBackground(List<NewsItem> newsItems) {
                    lis = new ArrayList<>();
                    if (ListUtils.isListValued(newsItems)) {
                        // Only yesterday's first page gets a title. If today's title already
                        // exists it uses view type 26 and after-title mode 2; otherwise it uses
                        // view type 7 and mode 1. Either way hasAddFirtDateTitle is then set.
                        if(calledIndex == 0){
                            JLog.e("will add title in yester get has add first " + hasAddFirtDateTitle +"\n " + Hour24GetHelper.this);
                            Titles t = new Titles();
                            t.setDateString(DateUtils.formatDate(DateUtils.getDataDate(Hour24GetHelper.this.yesterday),"MM月dd日"));
                            t.setViewType(hasAddFirtDateTitle ? 26  : 7);
                            if(shouldSetTitleAfter)
                                newsItems.get(0).setAfterTitleMode(hasAddFirtDateTitle ? 2 : 1);
                            hasAddFirtDateTitle = true;
                            lis.add(t);
                        }
                        lis.addAll(newsItems);
                    }
                    return super.doInBackground(newsItems);
                }

                @Override
                public void onError(Throwable ex, String errorMsg, int netCode) {
                    if(list != null){
                        callback.onSuc(list);
                    }
                    callback.onError(ex, errorMsg, netCode);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    JLog.e("in yesterday end is continue=" + isContinue);
                   if(isContinue){
                        isContinue = false;
                    }else{
                       isGeting = false;
                       callback.onEnd();
                   }
                }
            });
        }
    }
     private boolean isYesterDayGetedAll(){
        // Same rule as isTodayGetedAll, applied to yesterday's counters.
        return yesterdayPage >= 0 && yesterDayTotal <= yesterdayPage + 1;
     }
    private void reset(){
        resetToday();
        resetYesterday();
        isContinue = false;
    }
    private void resetToday(){
        JLog.e("resetToday called");
        todayTotal = 0;
        todayPage = -1;
        hasAddFirtDateTitle = false;
    }
    private void resetYesterday(){
        yesterDayTotal = 0;
        yesterdayPage = -1;
    }
    public void setShouldSetTitleAfter(boolean shouldSetTitleAfter) {
        this.shouldSetTitleAfter = shouldSetTitleAfter;
    }

    public void setToday(NewsDate today) {
        // Counters reset only when a different object is passed (reference comparison), so setting
        // the same date again keeps the paging position.
        if(this.today != today)
            resetToday();
        this.today = today;
    }

    public void setYesterday(NewsDate yesterday) {
        if(this.yesterday != yesterday){
           resetYesterday();
        }
        this.yesterday = yesterday;
    }
    /**
     * A missing date counts as fully fetched; true when each date that is present has all its
     * pages.
     */
    public boolean hasGetAll(){
        return (today == null || isTodayGetedAll()) && (yesterday == null || isYesterDayGetedAll());
    }
    public boolean hasValuedDate(){
        return today != null || yesterday != null;
    }
    /**
     * milSecond must be a decimal millisecond count, or Long.valueOf throws NumberFormatException;
     * formatting uses the default time zone and locale.
     */
    public static String getDateToString(String milSecond,String pattern) {
        Date date = new Date(Long.valueOf(milSecond));
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
}
