/*
 * Shows a county or organization page: a header with an icon, name and hot-level badge, plus a
 * list of news items read from a feed URL. initView reads the intent extras, sets up the list and
 * starts an automatic refresh. onRefresh and onLoadMore both call getDetailList, which parses the
 * feed on a worker thread and sends message 1 on success or 2 on failure to a main-thread handler.
 * The handler turns feed items into NewsItem rows, passes them through setDetailData to the
 * adapter and calls onNetFinish to stop the spinners and set load-more. canScrollUp and
 * canScrollDown answer the refresh layout's questions about scrolling under the finger.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.FOrganDetail;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.RssItem;
import com.tornerex.pingchang.beans.RssFeed;
import com.tornerex.pingchang.ui.adapter.CityStaHomepageAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.RssFeed_SAXParser;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class CountyStatePageActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener
        , CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {
    /**
     * Request code checked in onActivityResult; a RESULT_OK result for it closes this page.
     */
    private static final int TO_CHOOSE_CITY = 0x0001;

    @BindView(R.id.city_sta_home_page_list)
    protected RecyclerView newsList;
    @BindView(R.id.city_sta_home_page_icon)
    protected CustomEXImageView icon;
    @BindView(R.id.city_sta_homepager_refreshLayout)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.city_sta_home_page_hot)
    protected ImageView hot_icon;
    @BindView(R.id.city_sta_home_page_isSubscribe)
    protected CustomFontTextView status;//是否关注
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;
    @BindView(R.id.city_sta_home_page_channelName)
    protected CustomFontTextView channelName;

    @BindView(R.id.can_content_view)
    protected CustomLinearLayout layout;

    private CityStaHomepageAdapter adapter;
    /**
     * A result for this request code triggers onRefresh, reloading from page 0.
     */
    public static final int REQUEST_CODE_LOGIN = 101;
    public static final String INIT_SUBSCRIBE = "init_isSubscribe";
    public static final String CHANNEL_SUBSCRIBE = "channel_isSubscribe";
    /**
     * Intent extra key for the hot level; "0", "1" and "2" pick the high, mid and low badges.
     */
    public static final String HOT_TAG = "hot_tag";

    /**
     * Zero-based page index; 0 makes setDetailData replace the list, higher pages append.
     */
    private int currentPage = 0;
    /**
     * Total page count, 0 until the first successful load sets it; load-more stays enabled only
     * while currentPage + 1 < pageAll.
     */
    private int pageAll = 0;
    private String id;
    private String title;
    /**
     * Feed address from the "ex_url" extra; a load runs only when it is non-empty and ends with
     * ".json".
     */
    private String detailUrl;

    private LinearLayoutManager manager;
    private FOrganDetail detail;
    private RssFeed feed;
    private Handler handler;

    /**
     * Copy of the ACTION_DOWN event, reused during ACTION_MOVE so the in-list test keeps using
     * where the gesture started.
     */
    private MotionEvent mCurrentMotion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);

        initView();

        // Created on the main thread, so this handler runs handleMessage there and may touch views
        // that the worker thread must not.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // what 1 means the worker stored a parsed feed in the feed field; what 2 means
                // parsing failed and only the spinners need stopping.
                if (msg.what == 1) {
                    // Shows the feed's items as this page's news list.
                    List<NewsItem> items = new ArrayList<>();
                    for (RssItem r : feed.getList()) {
                        NewsItem n = new NewsItem();
                        n.setNewsTitle(r.getTitle());
                        n.setNewsUrl(r.getLink());
                        n.setPubTime(r.getPubDate());
                        items.add(n);
                    }
                    // Wraps the items in a FOrganDetail carrying only the dynamic list, so the
                    // same setDetailData path serves this feed.
                    setDetailData(new FOrganDetail().setDynamicList(items));
                    onNetFinish();
                } else if (msg.what == 2) {
                    onNetFinish();
                }
            }
        };

    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_city_sta_homepage);
        ButterKnife.bind(this);
    }

    private void initView() {
        //刷新
                refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish learns that more pages exist.
        refreshLayout.setLoadMoreEnabled(false);

        id = getIntent().getStringExtra("ex_id");
        title = getIntent().getStringExtra("ex_title");
        detailUrl = getIntent().getStringExtra("ex_url");
        String hotLevel = getIntent().getStringExtra(HOT_TAG);
        // A missing hot level, or any value other than "0", "1" or "2", leaves the badge image as
        // the layout defines it.
        if (!TextUtils.isEmpty(hotLevel)) {
            if (hotLevel.equals("0")) {
                hot_icon.setImageResource(R.mipmap.icon_hot_high);
            } else if (hotLevel.equals("1")) {
                hot_icon.setImageResource(R.mipmap.icon_hot_mid);
            } else if (hotLevel.equals("2")) {
                hot_icon.setImageResource(R.mipmap.icon_hot_low);
            }
        }
        // The subscribe and share views are hidden on this page; their clicks reach ItemClcik but
        // do nothing there.
        status.setVisibility(View.GONE);
        share.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(title)) {
            channelName.setText(title);
        }

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newsList.setLayoutManager(manager);
        newsList.setItemAnimator(new DefaultItemAnimator());
        newsList.addItemDecoration(new RBaseItemDecoration(2));

        // Lets the custom layout call canScrollUp and canScrollDown on this activity when deciding
        // on pull gestures.
        layout.setiScrollView(this);

        //开始刷新
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes setDetailData replace the adapter's data rather than append.
        currentPage = 0;
        getDetailList(currentPage);
    }

    @Override
    public void onLoadMore() {
        // A load-more that arrives during a refresh is closed at once so the two requests do not
        // overlap.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // Example: with pageAll 3 and currentPage 1, the page becomes 2 and is requested; from
            // page 2 it becomes 3 and no request is made.
            currentPage++;
            if (currentPage < pageAll) {
                getDetailList(currentPage);
            }
        }
    }

    private void getDetailList(int calledPage) {
        // The ".json" suffix check decides whether a load runs at all; otherwise the user sees an
        // error toast.
        if (!TextUtils.isEmpty(detailUrl) && detailUrl.endsWith(".json")) {
            // Parsing runs on its own thread because network I/O on the main thread throws
            // NetworkOnMainThreadException. On any caught exception the stack trace is printed and
            // message 2 tells the handler to finish the refresh or load.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RssFeed_SAXParser parser = new RssFeed_SAXParser();
                        feed = parser.getFeed(detailUrl);
                        JLog.e("CountyStatePageActivity", "------------feed size-------------" + feed.getList().size() );
                        handler.sendEmptyMessage(1);
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    } catch (SAXException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    } catch (IOException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            }).start();

        } else {
            toast("数据错误");
            // Still stops any running spinner and recomputes load-more, so a bad URL does not
            // leave the refresh hanging.
            onNetFinish();
        }
    }

    /**
     * Synchronized on the activity instance.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }

        // Example: pageAll 3 with currentPage 1 gives 2 < 3, so load-more is on; at currentPage 2
        // it gives 3 < 3, so it turns off.
        refreshLayout.setLoadMoreEnabled(currentPage + 1 < pageAll);
    }

    private void setDetailData(FOrganDetail detail) {
        // pageAll is taken only from the first response, so later pages cannot change the total.
        if (pageAll == 0) {
            pageAll = detail.getPageAll();
        }

        // The header icon is refreshed on every load, including appended pages.
        initInfo(detail);

        List<NewsItem> dynamicList = detail.getDynamicList();
        // An empty or null list changes neither the adapter nor the list.
        if (ListUtils.isListValued(dynamicList)) {
            for (int i = 0; i < dynamicList.size(); i++) {
                // Tags each item as county news before it reaches the adapter.
                dynamicList.get(i).setNewsType(Constances.NEWS_TYPE_COUNTY);
            }
            // Page 0 creates the adapter on first use or replaces its data; later pages append to
            // the existing adapter.
            if (currentPage == 0) {
                if (adapter == null) {
                    adapter = new CityStaHomepageAdapter(this, dynamicList);
                    newsList.setAdapter(adapter);
                } else {
                    adapter.setData(dynamicList);
                }
            } else {
                adapter.addDatas(dynamicList);
            }
        }
    }

    private void initInfo(FOrganDetail detail) {
        // Loads the institution image as a circle, showing the default avatar while loading and
        // when the load fails.
        String imgUrl = detail.getInstitutionImage();
        GlideUtil.getGlid(this, imgUrl)
                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(this))
                .into(icon);
    }

    /**
     * Three views route here, but only the back button acts; the share and subscribe ids fall
     * through to the default branch.
     */
    @OnClick({R.id.title_top_layout_back, R.id.title_top_layout_edit, R.id.city_sta_home_page_isSubscribe})
    public void ItemClcik(View view) {
        switch (view.getId()) {
            case R.id.title_top_layout_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with the launching intent before the normal back handling.
        setResultes();
        super.onBackPressed();
    }

    private void setResultes() {
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login result reloads the page from the first page whatever the result code.
        if (requestCode == REQUEST_CODE_LOGIN) {
            onRefresh();
        } else if (requestCode == TO_CHOOSE_CITY) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent mEvent) {
        if (newsList == null) {
            return false;
        }
        switch (mEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentMotion = MotionEvent.obtain(mEvent);
                return canScrolledUp(mEvent);
            case MotionEvent.ACTION_MOVE:
                return mCurrentMotion != null ? canScrolledUp(mCurrentMotion) : canScrolledUp(mEvent);
            default:
                mCurrentMotion = null;
                return canScrolledUp(mEvent);
        }
    }

    @Override
    public boolean canScrollDown(MotionEvent arg0) {
        // True only when the touch lies inside the news list and the list can still scroll toward
        // its end (direction 1).
        if (newsList == null) {
            return false;
        } else if (ViewUtils.isTouchPointInView(newsList, arg0.getRawX(), arg0.getRawY(), 0)) {
            return ViewCompat.canScrollVertically(newsList, 1);
        } else if (ViewUtils.isTouchPointInView(newsList, arg0.getRawX(), arg0.getRawY(), 0)) {
            return ViewCompat.canScrollVertically(newsList, 1);
        } else {
            return false;
        }
    }

    /**
     * Direction -1 asks whether the list can still scroll toward its top; touches outside the list
     * report false.
     */
    private boolean canScrolledUp(MotionEvent me) {
        if (ViewUtils.isTouchPointInView(newsList, me.getRawX(), me.getRawY(), 0)) {
            return ViewCompat.canScrollVertically(newsList, -1);
        } else if (ViewUtils.isTouchPointInView(newsList, me.getRawX(), me.getRawY(), 0)) {
            return ViewCompat.canScrollVertically(newsList, -1);
        } else {
            return false;
        }
    }
}
