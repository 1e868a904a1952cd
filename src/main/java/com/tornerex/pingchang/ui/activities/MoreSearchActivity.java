/*
 * Runs a paged keyword search limited to one result category and shows the hits in a
 * pull-to-refresh list. The keyword and category come from the starting intent, and the activity
 * closes if either is missing. A new keyword can also come from a voice-input screen or the Enter
 * key; both restart the search. A refresh resets the shared page index to 0 and load-more
 * increases it by one. Each response goes through setSeaechData, which picks the list for the
 * category and either replaces or appends the adapter's data depending on that index.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.SearchResult;
import com.tornerex.pingchang.beans.TopicItem;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.MoreSearchResultAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.KeyBoardUtils;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreSearchActivity extends BaseActivity
        implements CanRefreshLayout.OnRefreshListener,CanRefreshLayout.OnLoadMoreListener{
    @BindView(R.id.search_key_ct)
    protected CustomFontEditText search_ct;
    @BindView(R.id.search_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView search_result_list;
    @BindView(R.id.search_result_no_result)
    protected CustomFontTextView no_result;


    private MoreSearchResultAdapter searchResultAdapter;
    private LinearLayoutManager searchResultManager;

    /**
     * Zero-based page number sent to the server. onRefresh resets it, onLoadMore increments it,
     * and a failed request rolls it back.
     */
    private int index = 0;
    /**
     * Page size. setSeaechData compares the returned list's size against the same value, 10, to
     * decide whether more pages may exist.
     */
    private int count = 10;
    private String keyword;

    /**
     * Sent as "option" and used by setSeaechData to choose which list to show. A value of 0 closes
     * the activity in onCreate.
     */
    private int type = 0;//2：special；3：live；4：anchor
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);


        // Without a keyword or a category there is nothing to search, so the activity finishes
        // before initView wires the list.
        keyword = getIntent().getStringExtra("ex_data");
        if (TextUtils.isEmpty(keyword)) {
            finish();
        } else {
            type = getIntent().getIntExtra("ex_type", 0);
            if (type == 0) {
                finish();
            } else {
                initView();
            }
        }
    }

    private void initView() {
        search_ct.setText(keyword);
        // The listeners are set before autoRefresh at the end of this method, so the first load
        // goes through onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        searchResultManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        search_result_list.setLayoutManager(searchResultManager);
        search_result_list.addItemDecoration(new RBaseItemDecoration(0));
        search_result_list.setItemAnimator(new DefaultItemAnimator());

        search_ct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    search_ct.setSelection(charSequence.length());//将光标移至文字末尾
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts the first search as soon as the list is ready, using the keyword from the intent.
        refreshLayout.autoRefresh();
    }






    @Override
    protected void initInject() {
        setContentView(R.layout.activity_special_more_search);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.search_speak_ll, R.id.search_speak_iv, R.id.search_cancel, R.id.tv_type_menu})
    public void speakClick(View view) {
        switch (view.getId()) {
            case R.id.search_speak_iv:
            case R.id.search_speak_ll:
                Intent speakIntent = new Intent(this, SpeakActivity.class);
                // Request code 0 is the one onActivityResult checks before reading the spoken
                // keyword.
                startActivityForResult(speakIntent, 0);
                break;
            case R.id.search_cancel:
                finish();
                break;
        }
    }





    @Override
    public void onLoadMore() {
        // While page 0 is still loading, load-more is ended at once and index is left unchanged,
        // so it cannot jump past the page being refreshed.
        if(refreshLayout.isRefreshing()){
            refreshLayout.loadMoreComplete();
        }else{
            index++;
            searchForPage(keyword);
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 makes setSeaechData replace the list instead of appending.
        index = 0;
        searchForPage(keyword);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty or missing voice result is ignored, which keeps the old keyword and list.
        if (requestCode == 0 && data != null) {
            String voice = data.getStringExtra("search_key");
            if (!TextUtils.isEmpty(voice)) {
                search_ct.setText(voice);
                keyword = voice;
                onRefresh();
            }
        }
    }

    private void searchForPage(String keyword) {
        KeyBoardUtils.closeKeyboard(this);
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("keyword", keyword);
        param.put("siteNumber", "405");
        param.put("index", index);
        param.put("option", type);
        param.put("count", count);
        // page records the index this request was made for, so the error handler can tell whether
        // index has moved since.
        final int page = index;
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(getOwnerName(),param,new AbsNetCallBack<SearchResult>(SearchResult.class){
            @Override
            public void onSuc(SearchResult fSearch) {
                // A null result hides the list and shows the no-result view. A non-null result
                // with empty lists still shows the list.
                if(fSearch!=null){
                    JLog.e("=====search=="+fSearch.toString());
                    no_result.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    setSeaechData(fSearch);
                }else{
                    no_result.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // A failed load-more moves index back so the next load-more asks for the same page
                // again. For example, if page 2 fails while index is still 2, index becomes 1. A
                // failure on page 0 is not rolled back.
                if (page > 0 && index == page) {
                    index = page - 1;
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Stops whichever indicator, refresh or load-more, is showing for this request.
                onNetFinish();
            }
        });

    }

    /**
     * Checks each indicator separately, since either a refresh or a load-more may have started the
     * request.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }

        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
    }

    /**
     * Reads only the list for the current category and copies it into tempList. When that list is
     * null or empty, tempList stays empty and the load-more setting is left as it was.
     */
    private void setSeaechData(SearchResult fSearches) {
        List<TopicItem> specialList = fSearches.getSpecialList();
        List<LiveItem> liveList = fSearches.getLiveList();
        List<AFileItem> anchorList = fSearches.getAnchorList();
        List<IListShowData> tempList = new ArrayList<>();
        if(type == 2){
            if (ListUtils.isListValued(specialList)) {
                // A full page of 10 or more items enables load-more; a shorter page, for example 7
                // items, means the last page was reached and disables it.
                if (specialList.size() >= 10) {
                    refreshLayout.setLoadMoreEnabled(true);
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                tempList.addAll(specialList);
            }
        }else if(type == 3){
            if (ListUtils.isListValued(liveList)) {
                if (liveList.size() >= 10) {
                    refreshLayout.setLoadMoreEnabled(true);
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                tempList.addAll(liveList);
            }
        }else if(type == 4){
            if (ListUtils.isListValued(anchorList)) {
                if (anchorList.size() >= 10) {
                    refreshLayout.setLoadMoreEnabled(true);
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                tempList.addAll(anchorList);
            }
        }

        // Page 0 creates the adapter the first time and otherwise replaces its data. Later pages
        // append to the existing adapter.
        if (index == 0) {
            if (searchResultAdapter == null) {
                searchResultAdapter = new MoreSearchResultAdapter(this, tempList);
                search_result_list.setAdapter(searchResultAdapter);
            } else {
                searchResultAdapter.setData(tempList);
            }
        } else {
            // pos is the item count before appending. Refreshing the old last row at pos - 1 lets
            // it redraw now that rows follow it.
            int pos = searchResultAdapter.getItemCount();
            searchResultAdapter.addDatas(tempList);
            if (pos > 0) {
                searchResultAdapter.notifyItemChanged(pos - 1);
            }

        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is handled only on key down, so one press triggers a single search.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keyword = search_ct.getText().toString();
                // An empty keyword shows a toast and returns false without passing the event to
                // the superclass.
                if (TextUtils.isEmpty(keyword)) {
                    toast("搜索关键词不能为空");
                    return false;
                }
                // A non-empty keyword starts a refresh, which searches again from page 0, and the
                // event is then dispatched normally.
                refreshLayout.autoRefresh();
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
