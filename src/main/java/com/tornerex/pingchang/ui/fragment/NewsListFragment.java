/*
 * Shows a channel's news as a list of 20-item pages, grouped by the dates that the channel URL
 * returns. The first time the fragment is shown, autoRefresh triggers onRefresh. onRefresh fetches
 * the date list, hands it to the date helper, and then requests the first page with reset set.
 * Load-more requests the next page and appends it. Either the date callback or the page callback
 * ends the refresh indicator, never both. Load-more stays disabled until a page request finishes
 * and the helper reports that pages remain.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsDate;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.NewsListAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.MutilDateNewsGetHelper;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.ResultAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.news_list_refresh)
    protected CanRefreshLayout refreshLayout;

    /**
     * Created lazily by init24Helper and holds the dates and the paging position. getNews24Page
     * uses the field directly only after init24Helper has run in the same call.
     */
    private MutilDateNewsGetHelper hour24GetHelper;

    private NewsListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more is enabled only by a finished page request, at the end of getNews24Page's
        // callback.
        refreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    protected boolean onFragmentShow(boolean first, boolean isCallFromResume) {
        // Only the first show refreshes on its own, through the layout's onRefresh callback. Later
        // shows keep the list as it is.
        if (first) {
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(first, isCallFromResume);
    }

    @Override
    public void onRefresh() {
        getNews24Date();
    }

    @Override
    public void onLoadMore() {
        // While a reset load is running, load-more ends at once. This stops a paging request from
        // running alongside the page that is replacing the list.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            getNews24Page(false);
        }
    }

    /**
     * Returns false and stops the refresh indicator at once when channelUrl is empty. Otherwise it
     * starts the asynchronous date request and returns true.
     */
    private boolean getNews24Date() {
        if (TextUtils.isEmpty(channelUrl)) {
            JLog.e("int " + getClass().getSimpleName() + " 24h url wrong ::" + channelUrl);
            refreshLayout.refreshComplete();
            return false;
        }
        NetUtils.getNetAdapter().getNewsDateArray(getOwnerName(), channelUrl, new AbsListNetCallback<NewsDate>(ListTypeUtils.NewsItem()) {
            // True while this callback still has to end the refresh. It becomes false once a page
            // request has started, because that request's onEnd stops the indicator instead. If
            // the date list is empty or onSuc never runs, b stays true and onEnd here stops it.
            boolean b = true;

            @Override
            public void onSuc(List<NewsDate> newsItems) {
                if (ListUtils.isListValued(newsItems)) {
                    // Re-initializes the stored current date when it is unset (-1) or no longer
                    // falls on today.
                    if (DateUtils.getCurrentOnlyDateMil() == -1 || !android.text.format.DateUtils.isToday(DateUtils.getCurrentOnlyDateMil())) {
                        DateUtils.initOnlyDate();
                    }
                    init24Helper().setDates(newsItems);
                    // A page request started, so getNews24Page returns true and b becomes false.
                    // With no usable date it returns false and b stays true.
                    b = !getNews24Page(true);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (b) {
                    refreshLayout.refreshComplete();
                }
            }
        });
        return true;
    }

    /**
     * With reset set, the first page replaces the list; otherwise the next page is appended. When
     * the helper has no usable date, nothing is requested, a reset clears the adapter, and the
     * method returns false.
     */
    private boolean getNews24Page(final boolean reset) {
        if (!init24Helper().hasValuedDate()) {
            if (reset) {
                if (adapter != null) {
                    adapter.clean();
                }
            }
            return false;
        } else {
            hour24GetHelper.getNewsList(20, reset, new AbsListNetCallback<IListShowData>(IListShowData.class) {
                @Override
                public void onSuc(List<IListShowData> newsItems) {
                    setData(newsItems, reset);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // The reset flag picks which indicator to stop: the pull refresh or the
                    // load-more footer.
                    if (reset) {
                        refreshLayout.refreshComplete();
                    } else {
                        refreshLayout.loadMoreComplete();
                    }
                    // Load-more stays enabled only while the helper has pages it has not yet
                    // fetched.
                    boolean b = !hour24GetHelper.hasGetAll();
                    refreshLayout.setLoadMoreEnabled(b);
                }
            });
        }
        return true;
    }

    /**
     * The first non-empty list creates the adapter with that list, whatever reset is. Later lists
     * replace the data on reset or are appended otherwise. An empty list clears the adapter only
     * on reset, and leaves it unchanged when appending.
     */
    private void setData(List<IListShowData> list, boolean reset) {
        if (ListUtils.isListValued(list)) {
            if (adapter == null) {
                adapter = new NewsListAdapter(getContext(), list);
                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(new Pair<String, String>("页面", "首页"));
                pairs.add(new Pair<String, String>("栏目", "时讯"));
                adapter.setFragment(this);
                adapter.setPairs(pairs);
                recyclerView.setAdapter(adapter);
            } else {
                if (reset) {
                    adapter.setData(list);
                } else {
                    // Example: with 20 rows shown, pos is 20; the 20 new items are appended, and
                    // row 19, the row that was last before, is bound again.
                    int pos = adapter.getItemCount();
                    adapter.addDatas(list);
                    if (pos > 0) {
                        adapter.notifyItemChanged(pos - 1);
                    }
                }
            }
        } else {
            if (reset) {
                if (adapter != null) {
                    adapter.clean();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the listeners keeps the layout from calling back into this fragment once its
        // views are gone.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout.setOnLoadMoreListener(null);
        }
        super.onDestroyView();
    }

    /**
     * Every path to the helper goes through here, so it is built once with the title-after setting
     * applied before its first use.
     */
    private MutilDateNewsGetHelper init24Helper() {
        if (hour24GetHelper == null) {
            hour24GetHelper = new MutilDateNewsGetHelper(this);
            hour24GetHelper.setShouldSetTitleAfter(true);
        }
        return hour24GetHelper;
    }

    private List<IListShowData> getTestData() {
        ArrayList<IListShowData> list = new ArrayList<>();
        Titles t = new Titles();
        t.setTitle("06月12日");
        t.setDateString("06月12日");
        t.setViewType(7);
        list.add(t);
        for (int i = 0; i < 6; i++) {
            NewsItem ni = NewsItem.createTestInstance(i, 5);
            list.add(ni);
        }
        Titles t1 = new Titles();
        t1.setTitle("06月11日");
        t1.setDateString("06月11日");
        t1.setViewType(6);
        list.add(t1);
        for (int i = 0; i < 6; i++) {
            NewsItem ni = NewsItem.createTestInstance(i == 0 ? -2 : i, 5);
            list.add(ni);
        }
        return list;
    }

    private void doTestDataGet() {
        new ResultAsyncTask<List<IListShowData>>() {

            @Override
            protected List<IListShowData> doInBackground(Void... params) {
                try {
                    Thread.sleep((long) (100 + Math.random() * 8000));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return getTestData();
            }

            @Override
            protected void onPostExecute(List<IListShowData> iListShowDatas) {
                if (adapter == null) {
                    adapter = new NewsListAdapter(getContext(), iListShowDatas);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(iListShowDatas);
                }
                refreshLayout.refreshComplete();
            }
        }.ex();
    }
}
