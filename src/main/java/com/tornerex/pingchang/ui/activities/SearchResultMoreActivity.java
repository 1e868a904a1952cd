/*
 * Shows full-text search results for a keyword passed in the launching intent, in a list with
 * pull-to-refresh and load-more. A refresh resets index to 0 and calls search with option 0. A
 * load-more raises index and calls searchForPage with option 1. Both send the keyword, a fixed
 * site number, index and count to keywordOptionSearchFulltext and hand replies to setSearchData,
 * which builds one flat row list and either replaces or extends the adapter's data. onNetFinish
 * stops whichever loading indicator is running, and tapping a "more" control opens
 * MoreSearchActivity with the keyword and a type code.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.SearchResult;
import com.tornerex.pingchang.beans.TopicItem;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.SearchResultAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.KeyBoardUtils;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultMoreActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,CanRefreshLayout.OnLoadMoreListener, OnItemInternalClick {

    public static final  int REQUEST_CODE = 0;
    public static final  int RESULT_CODE = 1;
    /**
     * 搜索关键字
     */
    public static final String SEARCH_KEY = "search_key";
    /**
     * The first search shows either no_result or refreshLayout, never both; result_ll is made
     * visible in either case.
     */
    @BindView(R.id.layout_result)
    protected LinearLayout result_ll;

    @BindView(R.id.search_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView search_result_list;

    @BindView(R.id.search_result_no_result)
    protected CustomFontTextView no_result;

    private SearchResultAdapter searchResultAdapter;
    private LinearLayoutManager searchResultManager;
    /**
     * Zero-based page number sent as "index". onRefresh resets it, onLoadMore raises it, and a
     * failed page request steps it back.
     */
    private  int index = 0;
    /**
     * Page size sent as "count". setSearchData keeps load-more enabled only when a reply holds at
     * least ten news items.
     */
    private  int count = 10;
    /**
     * getStringExtra returns null when the extra is absent, so the keyword sent to the server may
     * be null.
     */
    private  String searchKey = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // Read before initView, because the refresh started there sends this keyword.
        searchKey = getIntent().getStringExtra(SEARCH_KEY);
        initView();
    }

    private void initView(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        searchResultManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        search_result_list.setLayoutManager(searchResultManager);
        search_result_list.addItemDecoration(new RBaseItemDecoration(0));
        search_result_list.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        // initView uses the bound views, so this binding must have happened before onCreate
        // reaches initView.
        setContentView(R.layout.activity_search_result_more);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore() {
        // While a refresh runs, a load-more is ended at once without touching index. This keeps a
        // page request from running alongside a refresh that resets index to 0.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
            return;
        }
        // The page number is raised before the request. For example, after the first load index
        // goes from 0 to 1, so page 1 is requested.
        index++;
        searchForPage(searchKey);
    }

    @Override
    public void onRefresh() {
        index =0;
        // A refresh allows paging again; setSearchData may turn it off once it sees the new reply.
        refreshLayout.setLoadMoreEnabled(true);
        search(searchKey);
    }

    private void search(String keyword) {
        KeyBoardUtils.closeKeyboard(this);
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("keyword", keyword);
        param.put("siteNumber", "405");
        param.put("index",index);
        // The query differs from searchForPage only in option, 0 here and 1 there.
        param.put("option", 0);
        param.put("count", count);
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(getOwnerName(),param,new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult fSearch) {
                // A reply counts as empty when it is null or all four of its lists are empty. Only
                // on page 0 does the screen switch to the no-result view; otherwise the current
                // rows stay.
                if (fSearch==null || (!ListUtils.isListValued(fSearch.getAnchorList()) && !ListUtils.isListValued(fSearch.getLiveList()) && !ListUtils.isListValued(fSearch.getNewsList())&& !ListUtils.isListValued(fSearch.getSpecialList()))){
                    if (index == 0) {
                        result_ll.setVisibility(View.VISIBLE);
                        no_result.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                JLog.e("=====search==" + fSearch.toString());
                no_result.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                result_ll.setVisibility(View.VISIBLE);
                setSearchData(fSearch);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // onNetFinish is called from onEnd, not from onSuc, so the indicators also stop
                // when onSuc returns early.
                onNetFinish();
            }
        });
    }



    private void searchForPage(String keyword) {
        KeyBoardUtils.closeKeyboard(this);
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("keyword", keyword);
        param.put("siteNumber", "405");
        param.put("index",index);
        param.put("option", 1);
        param.put("count", count);
        // The page number is kept as it was when the request was sent, so onError can tell whether
        // index has changed since.
        final int page = index;
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(getOwnerName(),param,new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult fSearch) {
                // Only a null reply counts as empty here. It shows the no-result view only when
                // no results are showing yet.
                if (fSearch==null){
                    if (searchResultAdapter == null || searchResultAdapter.getItemCount() == 0) {
                        no_result.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                JLog.e("=====search==" + fSearch.toString());
                // Unlike search, a reply whose lists are all empty still reaches setSearchData,
                // which then turns load-more off.
                result_ll.setVisibility(View.VISIBLE);
                setSearchData(fSearch);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // A failed page is requested again by the next load-more.
                if (page > 0 && index == page) {
                    // Example: page 2 fails while index is still 2, so index becomes 1 and the
                    // next load-more asks for page 2 again. If a refresh has already reset index
                    // to 0, it is left alone.
                    index = page - 1;
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });
    }

    /**
     * Each indicator is completed only if it is running, so one call serves both refresh and
     * load-more replies.
     */
    private synchronized void onNetFinish(){
        if(refreshLayout.isRefreshing()){
            refreshLayout.refreshComplete();
        }
        if(refreshLayout.isLoading()){
            refreshLayout.loadMoreComplete();
        }
    }
    private void setSearchData(SearchResult fSearches) {
        List<NewsItem> newsList = fSearches.getNewsList();
        List<LiveItem>liveList = fSearches.getLiveList();
        List<AFileItem> anchorList = fSearches.getAnchorList();
        List<TopicItem > specialList = fSearches.getSpecialList();
        // Rows are added in a fixed order: anchor, live, topics, then news. Every reply goes
        // through this grouping, so an appended page also adds its own anchor, live and topic rows
        // if the reply has them.
        List<IListShowData> tempList = new ArrayList<>();
        // Only the first anchor item is shown, flagged hasMore when others exist. For example,
        // three anchors give one row with hasMore true.
        if (ListUtils.isListValued(anchorList)){
            AFileItem fileItem =anchorList.get(0);
            if (anchorList.size()>1){
                fileItem.setHasMore(true);
            }else{
                fileItem.setHasMore(false);
            }
            tempList.add(fileItem);
        }

        // The live list is handled the same way; the row added below is the same object as
        // liveItem.
        if (ListUtils.isListValued(liveList)){
            LiveItem liveItem =liveList.get(0);
            if (liveList.size()>1){
                liveItem.setHasMore(true);
            }else{
                liveItem.setHasMore(false);
            }
            tempList.add(liveList.get(0));
        }
        if (ListUtils.isListValued(specialList)){
            // More than three topics are cut to the first three, and the third is marked as last.
            // For example, five topics give rows 0, 1 and 2, with row 2 marked. Three or fewer are
            // added unchanged, without any lastItem flag being set.
            if (specialList.size()>3){
                for (int i =0 ;i <3;i++){
                    TopicItem item = specialList.get(i);
                    if (i==2){
                        item.setLastItem(true);
                    }else{
                        item.setLastItem(false);
                    }
                    tempList.add(item);
                }
            }else{
                tempList.addAll(specialList);
            }

        }
        if (ListUtils.isListValued(newsList)){
            // A full page of news, ten or more, suggests another page may exist. Fewer, or none at
            // all, disables load-more even when other lists have rows.
            if (newsList.size()>=10){
                refreshLayout.setLoadMoreEnabled(true);

            }else{
                refreshLayout.setLoadMoreEnabled(false);
            }
            tempList.addAll(newsList);
        }else{
            refreshLayout.setLoadMoreEnabled(false);
        }
          // The first page, or any page while no adapter exists yet, replaces the list, and the
          // adapter is created on the first load only. Later pages are appended.
          if (index==0 || searchResultAdapter == null){
              if(searchResultAdapter == null) {
                  searchResultAdapter = new SearchResultAdapter(this, tempList);
                  searchResultAdapter.setOnItemInternalClick(this);
                  search_result_list.setAdapter(searchResultAdapter);
              }else {
                  searchResultAdapter.setData(tempList);
              }
          }else{
              // pos is the row count before appending, so pos-1 is the old last row, which is
              // refreshed after the new rows are added.
              int pos = searchResultAdapter.getItemCount();
              searchResultAdapter.addDatas(tempList);
              if (pos >0){
                  searchResultAdapter.notifyItemChanged(pos-1);
              }
          }


    }

    @Override
    public void onItemInternalClick(View itemView, View view, int position) {
       Intent intent =  new Intent(this, MoreSearchActivity.class);
        // Type stays 0 for any other view id. rl_more gives 2, tv_live_tag_more gives 3 and
        // tv_tag_more gives 4; the type is sent as ex_type with the keyword as ex_data.
        int type = 0;
       switch (view.getId()){
           case R.id.rl_more:
               type = 2;
               break;
           case R.id.tv_live_tag_more:
               type = 3;
               break;
           case R.id.tv_tag_more:
               type = 4;
               break;
       }
       if (intent!=null){
           intent.putExtra("ex_data",searchKey);
           intent.putExtra("ex_type",type);
           startActivity(intent);
       }
    }


}
