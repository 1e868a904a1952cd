/*
 * Shows a list of live-broadcast bookings loaded page by page from a URL chosen by the launching
 * intent's "ex_type" extra, and lets the user book or cancel each entry. initData wires the
 * refresh layout, and a refresh reaches onRefresh, which resolves the URL in getSubscribeData and
 * requests a page. The network callback passes a non-empty page to initInfo, which drops entries
 * whose start has passed, copies the booked flag from rows in the local database and fills the
 * adapter. Booking schedules an AlarmManager broadcast keyed by the numeric live id and stores the
 * item in the database; cancelling removes both. The fields type, currentPage, readySubscribe and
 * calendar are shared across these steps.
 */
package com.tornerex.pingchang.ui.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FSubscribe;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.MySubscribeAdapter;
import com.tornerex.pingchang.ui.dialog.ShowDiaFragment;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.NotificationsUtils;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class MySubscribeActivity extends BaseActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.my_subscribe_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView subscribe_rv;

    @BindView(R.id.title_top_back)
    protected ImageView back;

    @BindView(R.id.my_subscribe_no)
    protected LinearLayout no_subscribe;

    /**
     * Action of the broadcast Intent built by both setAlarm and stopAlarm; the two must use the
     * same action so that the PendingIntent built for cancelling matches the one that was
     * scheduled.
     */
    private String RECEIVE_TAG = "com.tornerex.pingchang.NOTIFICATION";

    private MySubscribeAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Items handed to the adapter: for type 1 the filtered network page, otherwise readySubscribe.
     */
    private List<FSubscribe> subscribeList;
    private ArrayList<FSubscribe> aSubscribeList;
    /**
     * Network items that have a matching row in the local database, collected by initInfo; cleared
     * at the start of each refresh so a reload does not add the same items again.
     */
    private ArrayList<FSubscribe> readySubscribe;
    private String url;
    /**
     * Read from the "ex_type" extra on every refresh: 1 takes the URL from the intent and a tap
     * toggles booking, 2 takes it from ColumnBaseFragment or saved preferences and a tap removes
     * the item, and -1 means the extra is absent.
     */
    private int type;

    private Calendar calendar;   //日历
    /**
     * month, day, hour and minute are filled by setDates as strings without a leading zero and
     * parsed by setAlarm.
     */
    private String month;
    private String day;
    private String hour;
    private String minute;

    /**
     * Page passed to the next request; after a non-empty response it holds the page index reported
     * by the server, and 0 makes initInfo replace the adapter data instead of appending.
     */
    private int currentPage = 0;  //当前页
    /**
     * Total page count reported by the last non-empty response.
     */
    private int pageAll;

    private ShowDiaFragment showDiaFragment;

    public static final String SHOW_TAG = "dia_show_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData uses the views that ButterKnife binds in initInject, so those fields must be
        // set before it runs.
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        initData();

        checkNotificationPermission();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_subscribe);
        ButterKnife.bind(this);
    }

    /**检查通知栏权限*/
    private void checkNotificationPermission(){
        // When notifications are disabled the dialog is shown, and its callback can open the app's
        // settings page; when they are enabled only the log line runs.
        boolean isNotification = NotificationsUtils.isNotificationEnabled(this);
        if (isNotification){
        }else { //没有通知栏权限
            showDialog();
        }
        JLog.e("====notifi=="+isNotification);
    }

    private void showDialog(){
        // The dialog fragment is created once and reused; the callback and type 2 are set again
        // before every show.
        if (showDiaFragment == null){
            showDiaFragment = new ShowDiaFragment();
        }
        showDiaFragment.setCallBack(callBack);
        showDiaFragment.setType(2);
        showDiaFragment.show(getSupportFragmentManager(),SHOW_TAG);
    }

    private void initData(){
        refreshLayout.setOnRefreshListener(this);  //刷新
        refreshLayout.setOnLoadMoreListener(this);  //加载更多
        // Load-more stays off, so pages are only requested through refresh; autoRefresh starts the
        // refresh that reaches onRefresh through the listener set just above.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.autoRefresh();  //开始请求下拉刷新
        back.setOnClickListener(this);

        manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        subscribe_rv.setLayoutManager(manager);
        subscribe_rv.setItemAnimator(new DefaultItemAnimator());
        subscribe_rv.addItemDecoration(new RBaseItemDecoration(2));

        aSubscribeList = new ArrayList<>();
        readySubscribe  = new ArrayList<>(); //最终 的 预约数据
    }

    /** 跳转到权限控制页*/
    private void toSetting(){
        // Opens the system app-details screen for this package, where notifications can be
        // switched on.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent,110);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_top_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // The null check covers a refresh arriving before readySubscribe is created at the end of
        // initData; clearing it lets initInfo collect matched items afresh.
        if (readySubscribe != null) readySubscribe.clear();
        getSubscribeData();
    }

    private OnItemInternalClick mySubscribeClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            FSubscribe mFSubscribe;
            // Both branches read the item stored in the row view's tag, so a tap on the row or on
            // one of its child views resolves the same FSubscribe.
            if (view == null){
                mFSubscribe = (FSubscribe) itemView.getTag(R.id.adapter_item_data_key);
            }else {
                mFSubscribe = (FSubscribe) itemView.getTag(R.id.adapter_item_data_key);
            }
            switch (type){
                case 1:  //已预约的取消预约，未预约的进行预约
                    // A booked item has its alarm cancelled, its flag set to false and its
                    // database row deleted; an unbooked one needs notifications enabled plus a
                    // non-empty URL and time, and setAlarm then flips the flag and saves it.
                    if (mFSubscribe.isSubscribe()){
                        stopAlarm(mFSubscribe.getLiveId(),mFSubscribe.getLiveTitle(),mFSubscribe.getLiveUrl());
                        mFSubscribe.setSubscribe(mFSubscribe.isSubscribe()?false:true);
                        adapter.notifyDataSetChanged();
                        deleteSubscribe(mFSubscribe);
                    }else {
                        if (NotificationsUtils.isNotificationEnabled(MySubscribeActivity.this)){
                            if (!TextUtils.isEmpty(mFSubscribe.getLiveUrl()) && !TextUtils.isEmpty(mFSubscribe.getLiveTime())){
                                setAlarm(mFSubscribe.getLiveId(),mFSubscribe.getLiveTitle(),mFSubscribe.getLiveUrl(),mFSubscribe);
                            }else {
                                toast("直播地址或者预约时间为空不能进行预约");
                            }
                        }else {
                            showDialog();
                        }
                    }
                    break;

                default:  //从列表中移除并取消预约
                    // Removes the row from the shown list first, then deletes the stored booking
                    // and cancels its alarm.
                    adapter.remove(position);
                    deleteSubscribe(mFSubscribe);
                    stopAlarm(mFSubscribe.getLiveId(),mFSubscribe.getLiveTitle(),mFSubscribe.getLiveUrl());
                    break;
            }
        }
    };

    /** 设置通知栏开启*/
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // Only the notification message from ShowDiaFragment opens the settings page; other
            // messages are ignored.
            if (msg.what == ShowDiaFragment.NOTIFICATION_TAG){
              toSetting();
            }
        }
    };

    /** 添加进定时器*/
    private void setAlarm(String id,String title,String url,FSubscribe mFSubscribe) {
        // setDates fills month, day, hour and minute from the item's date; the month is reduced by
        // one because Calendar counts months from 0, so "7" becomes 6 (July).
        setDates(mFSubscribe);
        int mon = Integer.parseInt(month) - 1;
        int da = Integer.parseInt(day);
        int hou = Integer.parseInt(hour);
        int min = Integer.parseInt(minute);

        /**当前系统预约的时间跟本机时间比较*/
        Date RealLiveDate = DateUtils.getDataDate(mFSubscribe);
        calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long currentTimes = calendar.getTimeInMillis();
        if (RealLiveDate != null){
            // When the moment ten minutes before the start is still ahead, the alarm is moved ten
            // minutes earlier: a start at 20:30 gives 20:20, and 20:05 gives hour 19 and minute
            // 55. Less than ten minutes ahead keeps the exact start. A start at 00:05 gives hour
            // -1, which the lenient default Calendar rolls back to 23:55 of the previous day.
            long liveTime = RealLiveDate.getTime() - (10 * 60 *1000);
            if (currentTimes <= liveTime){
                if (min < 10){
                    hou = hou - 1;
                    min = 60 + min - 10;
                }else {
                    min  = min - 10;
                }
            }
            liveTime = RealLiveDate.getTime();
            // A start that has already passed schedules nothing and only shows a toast.
            if (currentTimes <= liveTime){  //当前时间小于 预约时间

                // Year, month, day, hour and minute are read in GMT+8 and taken from the live
                // date.
                calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                // The year comes from the live date itself; the other fields come from the values
                // computed above.
                calendar.set(Calendar.YEAR, Integer.parseInt(DateUtils.getStringDate(RealLiveDate,"yyyy")));
                calendar.set(Calendar.MONTH, mon);
                calendar.set(Calendar.DATE, da);
                calendar.set(Calendar.HOUR_OF_DAY, hou);//时
                calendar.set(Calendar.MINUTE, min);//分
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long firsttime = calendar.getTimeInMillis();
                Intent intent1 = new Intent(RECEIVE_TAG);
                //设置携带的数据
                intent1.putExtra("ex_id",id);
                intent1.putExtra("ex_title",title);
                intent1.putExtra("ex_url",url);
                // The request code is the live id parsed as an int, so the id must be numeric or
                // parseInt throws NumberFormatException; setting again with the same id and intent
                // replaces the earlier alarm for that id.
                PendingIntent sender = PendingIntent.getBroadcast(this, Integer.parseInt(id), intent1, 0);
                AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
                am.set(AlarmManager.RTC_WAKEUP, firsttime, sender);
                // The booked flag is flipped and the item saved only after the alarm has been
                // scheduled.
                mFSubscribe.setSubscribe(!mFSubscribe.isSubscribe());
                adapter.notifyDataSetChanged();
                setSubscribeList(mFSubscribe);
            }else {
                toast(R.string.living_over_time);
            }
        }
    }

    /**停止定时器*/
    private void stopAlarm(String id,String title,String url){
        Intent intent = new Intent(RECEIVE_TAG);
        //设置携带的数据
        intent.putExtra("ex_id",id);
        intent.putExtra("ex_title",title);
        intent.putExtra("ex_url",url);
        // Same action and request code as in setAlarm, so this PendingIntent matches the scheduled
        // one; the extras play no part in matching.
        PendingIntent pi = PendingIntent.getBroadcast(this,
                Integer.parseInt(id),intent,0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(pi);// 取消警报
    }


    private void getSubscribeData(){
        Intent intent1 = getIntent();
        if (intent1 != null){
            // type is read again on every refresh; with an unknown type the url keeps its previous
            // value, which is null on the first load, and getNetSubscribeList then just ends the
            // refresh.
            type = intent1.getIntExtra("ex_type",-1);
            if (type == 1){
                url = intent1.getStringExtra("ex_url");
            }else if (type == 2){
                url = ColumnBaseFragment.getSubscribeUrl();
                // Falls back to the URL saved under "subscribe_key" when the fragment has none.
                if (TextUtils.isEmpty(url)){
                    url = (String) SharedPreferencesUtil.getParam(this,"subscribe_key","");
                }
            }
            getNetSubscribeList(url,currentPage);

        }
    }

    /** 格式化时间*/
    private void setDates(FSubscribe mFSubscribe){
        month = DateUtils.getStringDate(DateUtils.getDataDate(mFSubscribe),"MM");
        day = DateUtils.getStringDate(DateUtils.getDataDate(mFSubscribe),"dd");
        hour = DateUtils.getStringDate(DateUtils.getDataDate(mFSubscribe),"HH");
        minute = DateUtils.getStringDate(DateUtils.getDataDate(mFSubscribe),"mm");
        // Each two-digit field drops a leading zero, so "07" becomes "7".
        if(month.substring(0,1).equals("0")){
            month = month.substring(1,2);
        }
        if(day.substring(0,1).equals("0")){
            day = day.substring(1,2);
        }
        if(hour.substring(0,1).equals("0")){
            hour = hour.substring(1,2);
        }
        if(minute.substring(0,1).equals("0")){
            minute = minute.substring(1,2);
        }
    }

    private void initInfo(List<FSubscribe> items){
        List<FSubscribe> dbListData = getDbListData();  //本地存储的
        //过滤已过期的数据，并标记本地已预约的
        if (ListUtils.isListValued(dbListData)){
            FSubscribe m;
            for (int i=0;i<items.size();i++){
                if (!isBeforeLiveStart(items.get(i))){
                    m = items.get(i);
                    items.remove(m);
                    i--;
                }else {
                    String id = items.get(i).getLiveId();
                    for (FSubscribe mFSubscribe : dbListData) {
                        if (id.equals(mFSubscribe.getLiveId())) {
                            items.get(i).setSubscribe(mFSubscribe.isSubscribe());
                            readySubscribe.add(items.get(i));
                        }
                    }
                }
            }
        }

        // Type 1 filters expired items again, which also covers the case of an empty database,
        // where the block above is skipped.
        if (type == 1){
            //过滤当前时间在预约后的
            FSubscribe m;
            for (int i=0;i<items.size();i++){
                if (!isBeforeLiveStart(items.get(i))){
                    m = items.get(i);
                    items.remove(m);
                    i--;
                }
            }
            subscribeList = items;
        }else {
            // Other types show only items found in the database and switch between the list and
            // the empty view by whether any were found.
            subscribeList = readySubscribe;
            if (ListUtils.isListValued(readySubscribe)){
                no_subscribe.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }else {
                no_subscribe.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }

        // Page 0 replaces the adapter data, creating the adapter the first time; any later page is
        // appended.
        if (currentPage == 0){
            if (adapter == null){
                adapter = new MySubscribeAdapter(this,subscribeList)
                        .setItemInternalClick(mySubscribeClick);
                subscribe_rv.setAdapter(adapter);
            }else {
                adapter.setData(subscribeList);
            }
        }else {
            adapter.addDatas(subscribeList);
        }



    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**将预约的添加到数据库*/
    private void setSubscribeList(FSubscribe mFSubscribe){
        DBUtils.getInstance().replaceAxync(mFSubscribe);
    }

    private void deleteSubscribe(FSubscribe mFSubscribe){
        try {
            DBUtils.getInstance().getDbManager().deleteById(FSubscribe.class,mFSubscribe.getLiveId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 获取预约列表数据*/
    private synchronized void getNetSubscribeList(String url,int calledPage){
        if (!TextUtils.isEmpty(url)){
            no_subscribe.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            NetUtils.getNetAdapter().getSubscribeListPage(getOwnerName(), url, calledPage,
                    new AbsListNetCallback<FSubscribe>(ListTypeUtils.FSubscribe(),calledPage) {
                @Override
                public void onSuc(List<FSubscribe> da) {
                    if (ListUtils.isListValued(da)){
                        // Paging values come from the page envelope held by the callback, not from
                        // the item list.
                        currentPage = getPageResponse().getData().getPageIndex();
                        pageAll = getPageResponse().getData().getPageAll();
                        initInfo(da);
                    }else {
                        // An empty page shows the empty view and leaves the adapter untouched.
                        no_subscribe.setVisibility(View.VISIBLE);  //显示
                        refreshLayout.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // onNetFinish stops whichever of the refresh or load-more indicators is still
                    // running.
                    onNetFinish();
                }
            });

        }else {  //预约跳过来是空url
            // With an empty URL no request is sent, so no callback will end the refresh; it is
            // completed here, and type 2 also shows the empty view.
            if (type == 2){
                no_subscribe.setVisibility(View.VISIBLE);  //显示
                refreshLayout.setVisibility(View.GONE);
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.refreshComplete();
            }
        }
    }

    /**数据请求结束*/
    private synchronized void onNetFinish(){
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }

        if (refreshLayout.isLoading()){
            refreshLayout.loadMoreComplete();
        }
    }


    /**获取数据库数据*/
    private List<FSubscribe> getDbListData() {
        // Returns null both for an empty table and on a database error, and initInfo treats either
        // as nothing stored.
        try {
            List<FSubscribe> all = DBUtils.getInstance().findAll(FSubscribe.class);
            if (ListUtils.isListValued(all))
                return all;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isBeforeLiveStart(FSubscribe mFSubscribe){
        boolean beforeStart = false; //是不是比预约时间要前
        if (calendar == null){
            calendar = Calendar.getInstance();
        }
        // The time compared is a fresh clock reading.
        long currentTimes = System.currentTimeMillis();
        // Returns true only when the item's date is known and now is at or before its start; a
        // null date counts as already started, so initInfo drops such items.
        Date RealLiveDate = DateUtils.getDataDate(mFSubscribe);
        if (RealLiveDate != null){
            long liveTime = RealLiveDate.getTime();
            if (currentTimes <= liveTime) {
                beforeStart = true;
            }
        }
        return beforeStart;
    }
}
