/*
 * Shows one programme's review page: a header with the programme's cover, title, counts, intro and
 * update note, above a paged RecyclerView of news items loaded for the id passed in the launching
 * intent. The pull-to-refresh layout drives loading: onRefresh asks for page 0 and onLoadMore for
 * the page after currentPage, both through getRecommList, whose callback stores the page count and
 * page number and then passes the response to setRecomData. After each request onNetFinish closes
 * the active indicator and allows load-more only while pages remain. Tapping the header opens the
 * programme's news item in a detail screen.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.ARecomdList;
import com.tornerex.pingchang.beans.FProgramme;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.CityStaHomepageAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.List;

public class ReviewActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener,
        CanRefreshLayout.IScrollView {

    @BindView(R.id.column_ll)
    protected LinearLayout column_ll;
    /**
     * 顶部信息
     */
    @BindView(R.id.item_anchor_column_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_anchor_column_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_anchor_column_playTime)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_anchor_column_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.item_anchor_column_update)
    protected CustomFontTextView update;
    @BindView(R.id.review_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout review_ll;
    @BindView(R.id.review_list)
    protected RecyclerView review_list;
    @BindView(R.id.review_divider)
    protected View divider;
    private LinearLayoutManager manager;
    private CityStaHomepageAdapter adapter;
    /**
     * Zero-based index of the last page that loaded successfully; setRecomData reads it to choose
     * between replacing and appending the list.
     */
    private int currentPage = 0;
    /**
     * Page count from the most recent successful response; it stays 0 until then, which keeps
     * load-more disabled.
     */
    private int pageAll = 0;
    private String reviewUrl;
    private String showStr;
    /**
     * News item behind the header; null until a response carries programme info, and playClick
     * will not navigate while it is null.
     */
    private NewsItem newsItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        initView();
    }

    /**
     * Inflates the layout and binds the annotated views; initView dereferences those views, so it
     * depends on this binding having happened first.
     */
    @Override
    protected void initInject() {
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response reports further pages; onNetFinish switches it on.
        refreshLayout.setLoadMoreEnabled(false);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        review_list.setItemAnimator(new DefaultItemAnimator());
        review_list.addItemDecoration(new RBaseItemDecoration(2));
        review_list.setLayoutManager(manager);
        // If this extra is missing or empty, each getRecommList call only shows a toast and sends
        // no request.
        reviewUrl = getIntent().getStringExtra("ex_id");
        // Lets the content view ask canScrollUp and canScrollDown whether the list itself can
        // still scroll.
        review_ll.setiScrollView(this);
        // Starts the first load through the refresh listener set above, without the user having to
        // pull.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.item_anchor_column_ll)
    public void playClick(View view) {
        Intent intent = new Intent(this, NewesDetailActivity.class);
        if(newsItem != null){
            intent.putExtra("ex_url",newsItem.getNewsUrl());
            startActivity(intent);
        }else {
            toast("数据错误");
        }
    }

    @Override
    public void onLoadMore() {
        // A load-more during an active refresh is ended at once, so a page-0 reload and an append
        // do not run together.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
            return;
        } else {
            // The next page is requested; a successful response sets currentPage to the page it
            // asked for.
            if (currentPage + 1 < pageAll) {
                getRecommList(currentPage + 1);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so a failed refresh still leaves load-more computed from page
        // 0.
        currentPage = 0;
        getRecommList(currentPage);
    }

    /**
     * Runs after each request from the callback's onEnd, closing whichever indicator is showing
     * and recomputing whether load-more is allowed.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
        // Example: with pageAll 3, after page 1 loads 2 < 3 keeps load-more on; after page 2, 3 <
        // 3 turns it off.
        refreshLayout.setLoadMoreEnabled(currentPage + 1 < pageAll);
    }

    private void getRecommList(final int calledPage) {
        if (TextUtils.isEmpty(reviewUrl)) {
            toast("数据错误");
        } else {
            // calledPage travels with the callback, so the response is recorded against the page
            // it asked for rather than whatever currentPage holds by then.
            NetUtils.getNetAdapter().getRecommList(getOwnerName(), reviewUrl, calledPage, new AbsNetCallBack<ARecomdList>(ARecomdList.class, calledPage) {
                @Override
                public void onSuc(ARecomdList aRecomdList) {
                    if (aRecomdList != null) {
                        pageAll = aRecomdList.getPageAll();
                        // currentPage must be set before setRecomData, which uses it to choose
                        // replace or append; a null response leaves both counters unchanged, so
                        // the next load-more asks for the same page again.
                        currentPage = calledPage;
                        setRecomData(aRecomdList);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish();
                }
            });
        }
    }

    /**
     * Refreshes the header from programme info on every response, later pages included, then
     * replaces or extends the list; a response without programme info leaves the header as it was.
     */
    public void setRecomData(ARecomdList recomData) {
        FProgramme programmeInfo = recomData.getProgrammeInfo();
        if (programmeInfo != null) {
            column_ll.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(recomData.getProgrammeInfo().getProgramImage())) {
                GlideUtil.getGlideWith34DefNormal(this, (recomData.getProgrammeInfo().getProgramImage())).into(img);
            } else {
                img.setImageResource(R.mipmap.icon_def_3_4);
            }
            String proTitle = recomData.getProgrammeInfo().getProgramTitle();
            String total = recomData.getProgrammeInfo().getProgramTotal();
            String amout = recomData.getProgrammeInfo().getPlayAmount();
            String proIntro = recomData.getProgrammeInfo().getProgramIntro();
            String proUpdate = recomData.getProgrammeInfo().getUpdateInfo();
            newsItem = recomData.getProgrammeInfo().getProgramme();
            if (!TextUtils.isEmpty(proTitle)) {
                title.setText(proTitle);
            } else {
                title.setText("");
            }
            // Later checks overwrite earlier ones: total "12" with amount "0" gives "总12期", total
            // "0" with amount "300" gives "播放300次", both set gives the joined form, and empty or
            // "0" on both sides leaves an empty string.
            showStr = "";
            if ((!TextUtils.isEmpty(total)) && !TextUtils.equals("0", total))
                showStr = "总" + total + "期";
            if ((!TextUtils.isEmpty(amout)) && !TextUtils.equals("0", amout))
                showStr = "播放" + amout + "次";
            if ((!TextUtils.isEmpty(total)) && !TextUtils.equals("0", total)
                    && (!TextUtils.isEmpty(amout)) && !TextUtils.equals("0", amout)) {
                showStr = "总" + total + "期|播放" + amout + "次";
            }
            playTime.setText(showStr);

            if (!TextUtils.isEmpty(proIntro)) {
                intro.setText(proIntro);
            } else {
                intro.setText("");
            }
            if (!TextUtils.isEmpty(proUpdate)) {
                update.setText("更新至:" + proUpdate);
            } else {
                update.setText("");
            }
        }
        List<NewsItem> list = recomData.getList();
        // A null or empty list changes nothing, so the divider and adapter keep their previous
        // state.
        if (ListUtils.isListValued(list)) {
            divider.setVisibility(View.VISIBLE);
            // Page 0 replaces the adapter's data, creating the adapter on first use; any later
            // page is appended to it.
            if (currentPage == 0) {
                if (adapter == null) {
                    adapter = new CityStaHomepageAdapter(this, list);
                    review_list.setAdapter(adapter);
                } else {
                    adapter.setData(list);
                }
            } else {
                adapter.addDatas(list);
            }
        }
    }

    /**
     * A negative direction asks whether the list can still scroll towards its top; the content
     * view consults this through setiScrollView.
     */
    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(review_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(review_list, 1);
    }
}
