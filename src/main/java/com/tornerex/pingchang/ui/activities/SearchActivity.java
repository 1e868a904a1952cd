/*
 * Runs the search screen: a keyword box with a type dropdown, hot keywords from the network,
 * locally stored recent keywords, and a paged result list inside a pull-to-refresh layout. Every
 * way of starting a search (Enter, hot or history tap, voice result, type change) puts the keyword
 * into search_ct and then runs onRefresh or search. onRefresh resets the shared page counter
 * `index` to 0, and onLoadMore increments it for searchForPage. Both requests end in
 * setSearchData, which replaces the adapter data on page 0 and appends on later pages. The
 * dropdown's choice is kept in `type` and sent as the request's option.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.FSearch;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.SearchKeyWords;
import com.tornerex.pingchang.beans.SearchResult;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.beans.TopicItem;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.SearchHistoryAdapter;
import com.tornerex.pingchang.ui.adapter.SearchHotAdapter;
import com.tornerex.pingchang.ui.adapter.SearchResultAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.KeyBoardUtils;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.utils.UiListMarginUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, OnItemInternalClick {
    @BindView(R.id.search_key_ct)
    protected CustomFontEditText search_ct;
    @BindView(R.id.search_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView search_result_list;
    @BindView(R.id.search_history_rl)
    protected RelativeLayout histories_rl;
    private SearchHotAdapter hotAdapter;
    private SearchHistoryAdapter searchHisAdapter;
    private SearchResultAdapter searchResultAdapter;
    private LinearLayoutManager searchResultManager;
    private LinearLayoutManager searchHisManger;
    private GridLayoutManager hotManager;
    /**
     * Placeholder shown instead of the history list when no keywords are stored.
     */
    @BindView(R.id.search_noresult_cv)
    protected CustomFontTextView no_result_tv;
    /**
     * SharedPreferences key holding recent keywords as one semicolon-joined string, newest first.
     */
    public static final String HISTORY_KEY = "history_keys";
    @BindView(R.id.search_history_list)
    protected RecyclerView search_history_list;
    private String historyKeys;
    @BindView(R.id.search_view_ll)
    protected LinearLayout view_ll;
    @BindView(R.id.layout_result)
    protected LinearLayout result_ll;
    private AlertDialog dialog;
    /**
     * Shown in place of the refresh layout when a first-page search returns nothing.
     */
    @BindView(R.id.search_result_no_result)
    protected CustomFontTextView no_result;
    @BindView(R.id.search_hot_gl)
    protected RecyclerView hot_list;
    private ArrayList<SearchKeyWords> al_hot;
    /**
     * Zero-based page number sent as "index"; onRefresh and a type change reset it to 0, and
     * onLoadMore advances it.
     */
    private int index = 0;
    /**
     * Page size sent as "count"; setSearchData compares the news list against 10 to decide whether
     * another page may exist.
     */
    private int count = 10;
    /**
     * Request code for SpeakActivity; onActivityResult only handles this code.
     */
    public static final int REQUEST_CODE = 0;
    public static final int RESULT_CODE = 1;
    @BindView(R.id.tv_type_menu)
    protected TextView mSelectTv;
    private PopupWindow typeSelectPopup;
    private ListView mTypeLv;
    private List<String> typedata;
    /**
     * Selected search type, 1 to 4, equal to the dropdown position plus one in typeList order;
     * starts at 1 to match the first label set in onCreate.
     */
    private int type = 1;
    private ArrayAdapter<String> testDataAdapter;
    /**
     * Dropdown labels; their order fixes the type numbers (first entry 1, last entry 4).
     */
    private static final String[] typeList;
    static {
        typeList = new String[]{"新闻", "专题", "直播", "主播"};
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so binding in initInject has to have
        // happened by now.
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        typedata = Arrays.asList(typeList);
        // Shows the first label, which matches the initial type of 1.
        mSelectTv.setText(typedata.get(0));
        this.initView();
        // Fills the history list once at start; later addHistory calls only write the preference
        // and do not refresh this list.
        this.setHistoryKey();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Result list, history list and hot grid each get their own layout manager; the history
        // and hot lists turn off nested scrolling so they size to their content inside the outer
        // layout.
        searchResultManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        search_result_list.setLayoutManager(searchResultManager);
        search_result_list.addItemDecoration(new RBaseItemDecoration(0));
        search_result_list.setItemAnimator(new DefaultItemAnimator());
        searchHisManger = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        search_history_list.setLayoutManager(searchHisManger);
        search_history_list.setItemAnimator(new DefaultItemAnimator());
        search_history_list.addItemDecoration(new RBaseItemDecoration(2));
        searchHisManger.setSmoothScrollbarEnabled(true);
        searchHisManger.setAutoMeasureEnabled(true);
        search_history_list.setHasFixedSize(true);
        search_history_list.setNestedScrollingEnabled(false);
        // Hot keywords are laid out three per row.
        hotManager = new GridLayoutManager(this, 3);
        hot_list.setLayoutManager(hotManager);
        hot_list.setItemAnimator(new DefaultItemAnimator());
        hotManager.setSmoothScrollbarEnabled(true);
        hotManager.setAutoMeasureEnabled(true);
        hot_list.setHasFixedSize(true);
        hot_list.setNestedScrollingEnabled(false);
        // The hot keyword request starts as soon as the lists are configured; its callback fills
        // hot_list.
        this.getHotList();
        // Holding the voice icon opens the voice assistant (SearchNewsActivity); a tap dictates into the box.
        findViewById(R.id.search_speak_iv).setOnLongClickListener(v -> {
            startActivity(new Intent(this, SearchNewsActivity.class));
            return true;
        });
        search_ct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    // Keeps the cursor at the end after each change, so text put in by setText
                    // from a history, hot or voice pick is followed by the cursor.
                    search_ct.setSelection(charSequence.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down half of Enter starts a search, so one press does not search twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String key = search_ct.getText().toString().trim();
            // A blank keyword shows a toast and returns false, so the Enter event is not passed
            // on.
            if(TextUtils.isEmpty(key)){
                toast("搜索关键词不能为空");
                return false;
            }
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<>("行为类型", "主动搜索"));
            // Logs the search to the analytics tracker with the action type "主动搜索".
            GridsumWebDissector.getInstance().trackEvent(SearchActivity.this, "", "搜索", "", 200, pairs);
            // The search goes through the refresh layout's autoRefresh instead of a direct search
            // call, so the page counter is reset the same way a pull-down resets it.
            refreshLayout.autoRefresh();
            addHistory(key);
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.search_cancel, R.id.search_speak_iv, R.id.search_speak_ll, R.id.tv_type_menu})
    public void speakClick(View view) {
        Intent speakIntent;
        switch (view.getId()) {
            case R.id.search_speak_ll:
            case R.id.search_speak_iv:
                speakIntent = new Intent(SearchActivity.this, SpeakActivity.class);
                // The box is cleared before voice input opens, so the keyword afterwards comes
                // only from the returned "search_key".
                search_ct.setText("");
                startActivityForResult(speakIntent, REQUEST_CODE);
                break;
            case R.id.search_cancel:
                this.finish();
                break;
            case R.id.tv_type_menu:
                {
                    // The popup is built again on every tap, using the label's current width.
                    initSelectPopup();
                    if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                        // The dropdown is aligned to the right edge of the label.
                        typeSelectPopup.showAsDropDown(mSelectTv, 0, -2, Gravity.RIGHT);
                    }
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // While a first-page refresh is still running, the load-more is ended at once, so a later
        // page cannot be requested alongside page 0.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // Advances the page before the request; searchForPage's error handler rolls it back.
            index++;
            this.searchForPage(search_ct.getText().toString().trim());
        }

    }

    @Override
    public void onRefresh() {
        index = 0;
        // Re-enables paging for the new keyword; setSearchData turns it off again if the first
        // page is short.
        refreshLayout.setLoadMoreEnabled(true);
        this.search(search_ct.getText().toString().trim());
    }


    private void getHotList() {
        ArrayMap<String, Object> param = new ArrayMap<>();
        // Only a non-empty comma-separated keyword string from the response reaches setHotKeys.
        param.put("siteNumber", "405");
        NetUtils.getNetAdapter().getHotKeyWords(this.getOwnerName(), param, new AbsNetCallBack<SearchKeyWords>(SearchKeyWords.class) {
            @Override
            public void onSuc(SearchKeyWords searchKeyWords) {
                if (searchKeyWords != null) {
                    if (!TextUtils.isEmpty(searchKeyWords.getKeywords())) {
                        setHotKeys(searchKeyWords.getKeywords());
                    }
                }
            }
        });
    }

    private void setHotKeys(String keywords) {
        // Splits the comma list into one item per keyword, e.g. "a,b,c" gives three grid cells.
        String[] keyWordsList = keywords.split(",");
        ArrayList<SearchKeyWords> keyList = new ArrayList<>();
        for (int i = 0; i < keyWordsList.length; i++) {
            SearchKeyWords search = new SearchKeyWords();
            search.setKeywords(keyWordsList[i]);
            keyList.add(search);
        }
        // The adapter and list margins are set up once; later responses only swap the data.
        if (hotAdapter == null) {
            UiListMarginUtils marginUtils = new UiListMarginUtils();
            marginUtils.setMargin(this, hot_list, R.dimen.item_list_margin_left, R.dimen.item_list_margin_left);
            hotAdapter = new SearchHotAdapter(this, keyList);
            hotAdapter.setItemInternalClick(hotItemClick);
            hot_list.setAdapter(hotAdapter);
        } else {
            hotAdapter.setData(keyList);
        }
    }


    /**
     * A tapped history row copies its keyword into the box and logs "历史搜索"; the row at the last
     * position opens the clear dialog, and every other row starts a fresh search.
     */
    private OnItemInternalClick hisOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            search_ct.setText(searchHisAdapter.getItem(position).getKeywords());
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<>("行为类型", "历史搜索"));
            GridsumWebDissector.getInstance().trackEvent(SearchActivity.this, "", "搜索", "", 200, pairs);
            // the last history row asks to clear the history
            if (position == searchHisAdapter.getItemCount() - 1) {
                dialog = initDialog();
                dialog.show();
            } else {
                onRefresh();
            }
        }
    };

    /**
     * A tapped hot keyword is saved to history, put in the box and searched from page 0, then
     * logged as "热门搜索"; empty keywords are ignored.
     */
    OnItemInternalClick hotItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            SearchKeyWords hotSearch = hotAdapter.getItem(position);
            if (!TextUtils.isEmpty(hotSearch.getKeywords())) {
                addHistory(hotSearch.getKeywords());
                search_ct.setText(hotSearch.getKeywords());
                onRefresh();
                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(new Pair<>("行为类型", "热门搜索"));
                GridsumWebDissector.getInstance().trackEvent(SearchActivity.this, "", "搜索", "", 200, pairs);
            }
        }
    };

    /**
     * Puts key first, drops older copies of it and keeps the stored list at five entries at most.
     * Example: stored "b;a;c" and key "a" give the list [a, b, c], saved as "a;b;c".
     */
    private void addHistory(String key) {
        String old = (String) SharedPreferencesUtil.getParam(SearchActivity.this, HISTORY_KEY, "");
        // With nothing stored, splitting "" yields one empty entry, so the first save becomes
        // "key;"; the trailing empty part is dropped again when the string is split on read.
        String[] oldStr = old.split(";");
        List<String> strList = Arrays.asList(oldStr);
        ArrayList<String> resultStrList = new ArrayList<>();
        resultStrList.add(key);
        for (String str : strList) {
            if (!str.equals(key)) {
                resultStrList.add(str);
            }
        }
        String resultStr = "";
        for (int i = 0; i < resultStrList.size(); i++) {
            // Entries beyond the fifth are skipped, which caps the history at five keywords.
            if (i > 4) {
                continue;
            } else if (i == resultStrList.size() - 1) {
                resultStr += resultStrList.get(i);
            } else {
                resultStr += resultStrList.get(i) + ";";
            }

        }
        SharedPreferencesUtil.setParams(SearchActivity.this, HISTORY_KEY, resultStr);
    }


    /**
     * Reads the stored keyword string, then either shows the empty placeholder or one list row per
     * semicolon-separated keyword.
     */
    private void setHistoryKey() {
        historyKeys = (String) SharedPreferencesUtil.getParam(this, HISTORY_KEY, "");
        if (TextUtils.isEmpty(historyKeys)) {
            no_result_tv.setVisibility(View.VISIBLE);
            search_history_list.setVisibility(View.GONE);
        } else {
            no_result_tv.setVisibility(View.GONE);
            search_history_list.setVisibility(View.VISIBLE);
            String[] keys = historyKeys.split(";");
            ArrayList<SearchKeyWords> al_history = new ArrayList<>();
            for (int i = 0; i < keys.length; i++) {
                SearchKeyWords searchKeys = new SearchKeyWords();
                searchKeys.setKeywords(keys[i]);
                al_history.add(searchKeys);
            }
            // The first call creates the adapter and attaches the history click handler; later
            // calls, such as after clearing, only replace its data.
            if (searchHisAdapter == null) {
                searchHisAdapter = new SearchHistoryAdapter(this, al_history).setItemInternalClick(hisOnItemClick);
                search_history_list.setAdapter(searchHisAdapter);
            } else {
                searchHisAdapter.setData(al_history);
            }
        }
    }

    /**
     * Builds the confirm dialog from dia_history: "no" only closes it, "ok" empties the stored
     * history and redraws the history section, which then shows the empty placeholder.
     */
    private AlertDialog initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dia_history, null);
        CustomFontTextView no_ct = (CustomFontTextView) view.findViewById(R.id.dia_history_no);
        CustomFontTextView ok_ct = (CustomFontTextView) view.findViewById(R.id.dia_history_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        no_ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.setParams(SearchActivity.this, HISTORY_KEY, "");
                setHistoryKey();
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Fetches the first page: option 0 (every kind) for 新闻, else the picked kind (2 topics, 3 lives, 4 anchors).
     * Later pages use searchForPage with the kind as option (1 = news).
     */
    private void search(String keyword) {
        // Hides the keyboard so the result list is not covered.
        KeyBoardUtils.closeKeyboard(this);
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("keyword", keyword);
        param.put("siteNumber", "405");
        param.put("index", index);
        // Type 1 is sent as option 0 on the first page, while searchForPage sends the raw type;
        // with type 3 both send 3.
        param.put("option", type == 1 ? 0 : type);
        param.put("count", count);
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(this.getOwnerName(), param, new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult fSearch) {
                // Results are shown if any of the four lists has items; for example, a response
                // with only lives still switches from the keyword view to the result view.
                if (fSearch != null && (ListUtils.isListValued(fSearch.getAnchorList())
                        || ListUtils.isListValued(fSearch.getLiveList()) || ListUtils.isListValued(fSearch.getNewsList())
                || ListUtils.isListValued(fSearch.getSpecialList()))) {
                    JLog.e("=====search==" + fSearch.toString());
                    no_result.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    view_ll.setVisibility(View.GONE);
                    result_ll.setVisibility(View.VISIBLE);
                    setSearchData(fSearch);
                } else if (index == 0) {
                    view_ll.setVisibility(View.GONE);
                    result_ll.setVisibility(View.VISIBLE);
                    no_result.setVisibility(View.VISIBLE);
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
                // Whether the request succeeded or failed, onEnd stops whichever refresh or
                // load-more indicator is running.
                onNetFinish();
            }
        });
    }

    private void searchForPage(String keyword) {
        KeyBoardUtils.closeKeyboard(this);
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("keyword", keyword);
        param.put("siteNumber", "405");
        param.put("index", index);
        param.put("option", type);
        param.put("count", count);
        // Remembers which page this request was for, so the error handler can compare it with the
        // current counter.
        final int page = index;
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(this.getOwnerName(), param, new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult fSearch) {
                // Any non-null response is passed on, even with all lists empty; setSearchData
                // then disables further paging because the news list is empty.
                if (fSearch != null) {
                    JLog.e("=====search==" + fSearch.toString());
                    view_ll.setVisibility(View.GONE);
                    result_ll.setVisibility(View.VISIBLE);
                    setSearchData(fSearch);
                } else {
                    no_result.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // A failed page is requested again by the next load-more.
                if (page > 0 && index == page) {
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
     * Ends the refresh and the load-more indicators independently, since either one may be active
     * when a request finishes.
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
     * Builds one flat list in fixed order: at most one anchor, at most one live item, up to three
     * topics, then all news items.
     */
    private void setSearchData(SearchResult fSearches) {
        List<NewsItem> newsList = fSearches.getNewsList();
        List<LiveItem> liveList = fSearches.getLiveList();
        List<AFileItem> anchorList = fSearches.getAnchorList();
        List<TopicItem> specialList = fSearches.getSpecialList();
        List<IListShowData> tempList = new ArrayList<>();
        if (ListUtils.isListValued(anchorList)) {
            AFileItem fileItem = anchorList.get(0);
            // Only the first anchor is shown, and it is flagged when more exist; e.g. three
            // anchors give one row with hasMore true. The live item below follows the same rule.
            if (anchorList.size() > 1) {
                fileItem.setHasMore(true);
            } else {
                fileItem.setHasMore(false);
            }
            tempList.add(fileItem);
        }
        if (ListUtils.isListValued(liveList)) {
            LiveItem liveItem = liveList.get(0);
            if (liveList.size() > 1) {
                liveItem.setHasMore(true);
            } else {
                liveItem.setHasMore(false);
            }
            tempList.add(liveList.get(0));
        }
        if (ListUtils.isListValued(specialList)) {
            // With more than three topics only the first three are added and the third is marked
            // as the last; three or fewer are added as they come, without setting that flag.
            if (specialList.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    TopicItem item = specialList.get(i);
                    if (i == 2) {
                        item.setLastItem(true);
                    } else {
                        item.setLastItem(false);
                    }
                    tempList.add(item);
                }
            } else {
                tempList.addAll(specialList);
            }
        }
        if (ListUtils.isListValued(newsList)) {
            // A full news page (10 or more, matching count) keeps load-more on; a short or empty
            // one turns it off, e.g. 7 news items end paging.
            if (newsList.size() >= 10) {
                refreshLayout.setLoadMoreEnabled(true);
            } else {
                refreshLayout.setLoadMoreEnabled(false);
            }
            tempList.addAll(newsList);
        } else {
            refreshLayout.setLoadMoreEnabled(false);
        }
        // Page 0 replaces the list (creating the adapter and its "more" click handler on first
        // use); later pages append.
        if (index == 0) {
            if (searchResultAdapter == null) {
                searchResultAdapter = new SearchResultAdapter(this, tempList);
                searchResultAdapter.setOnItemInternalClick(this);
                search_result_list.setAdapter(searchResultAdapter);
            } else {
                searchResultAdapter.setData(tempList);
            }
        } else {
            // After appending, the previous last row is rebound, e.g. with 10 rows row 9 is
            // refreshed.
            int pos = searchResultAdapter.getItemCount();
            searchResultAdapter.addDatas(tempList);
            if (pos > 0) {
                searchResultAdapter.notifyItemChanged(pos - 1);
            }
        }
    }
    private void setSeaechData(FSearch fSearches) {
        List<IListShowData> list = new ArrayList<>();
        List<FProgram> proList = fSearches.getProgrammeList();
        List<NewsItem> newsList = fSearches.getNewsList();
        if (!ListUtils.isListValued(proList) && !ListUtils.isListValued(newsList)) {
            if (index == 0) {
                no_result.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setLoadMoreEnabled(false);
                no_result.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            no_result.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            if (ListUtils.isListValued(proList)) {
                Titles titles = new Titles();
                titles.setTitle(getString(R.string.search_topic_contain));
                titles.setViewType(6);
                list.add(titles);
                for (FProgram program : proList) {
                    program.setViewType(7);
                }
                list.addAll(proList);
            }
            if (ListUtils.isListValued(newsList)) {
                if (index == 0) {
                    Titles titles = new Titles();
                    titles.setTitle(search_ct.getText().toString().trim());
                    titles.setViewType(8);
                    list.add(titles);
                }
                for (NewsItem item : newsList) {
                    item.setViewType(9);
                }
                list.addAll(newsList);
            } else {
                if (index != 0) {
                    refreshLayout.setLoadMoreEnabled(false);
                }
            }
        }
        if (index == 0) {
            if (searchResultAdapter == null) {
                searchResultAdapter = new SearchResultAdapter(this, list);
                search_result_list.setAdapter(searchResultAdapter);
            } else {
                searchResultAdapter.setData(list);
            }
        } else {
            int pos = searchResultAdapter.getItemCount();
            searchResultAdapter.addDatas(list);
            if (pos > 0) {
                searchResultAdapter.notifyItemChanged(pos - 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Handles the keyword returned by SpeakActivity; the result code is not checked, and a
            // missing intent or empty keyword is ignored.
            case REQUEST_CODE:
                if (data == null) {
                    break;
                }
                String voice = data.getStringExtra("search_key");
                if (!TextUtils.isEmpty(voice)) {
                    search_ct.setText(voice);
                    // Voice input searches from page 0 right away, saves the keyword to history
                    // and logs it as "主动搜索".
                    this.onRefresh();
                    addHistory(voice);
                    ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                    pairs.add(new Pair<>("行为类型", "主动搜索"));
                    GridsumWebDissector.getInstance().trackEvent(SearchActivity.this, "", "搜索", "", 200, pairs);
                }
                break;
        }
    }


    private void initSelectPopup() {
        View v =
                LayoutInflater.from(this).inflate(R.layout.search_popup_list,
                        null);

        mTypeLv = (ListView) v.findViewById(R.id.lv_search_type_popup);

        // ListView添加数据
        testDataAdapter = new ArrayAdapter<>(this,
                R.layout.item_search_menu, typedata);
        // 设置适配器
        mTypeLv.setAdapter(testDataAdapter);
        // ListView点击事件处理
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Choosing an entry sets type to its position plus one, e.g. the third label gives
                // type 3.
                String value = typedata.get(position);
                SearchActivity.this.type = position + 1;
                mSelectTv.setText(value);
                //隐藏
                typeSelectPopup.dismiss();
                String keyword = search_ct.getText().toString().trim();
                // If a keyword is already typed, the type change searches again from page 0 right
                // away; otherwise it only changes the label.
                if(!TextUtils.isEmpty(keyword)) {
                    SearchActivity.this.index = 0;
                    search(keyword);
                    ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                    pairs.add(new Pair<>("行为类型", "主动搜索"));
                    GridsumWebDissector.getInstance().trackEvent(SearchActivity.this, "", "搜索", "", 200, pairs);
                }
            }
        });

        // 生成一个PopupWindow对象，显示该View，作用于类型选择菜单
        typeSelectPopup =
                new PopupWindow(v, (int) (mSelectTv.getWidth() * 2.5),
                        LayoutParams.WRAP_CONTENT, true);
        // 设置点击空白取消
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_search);
        // A background plus outside-touchable lets a tap outside the popup close it.
        typeSelectPopup.setBackgroundDrawable(drawable);
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }

    /**
     * Handles the "more" controls in result rows by opening MoreSearchActivity with the current
     * keyword as "ex_data".
     */
    @Override
    public void onItemInternalClick(View itemView, View view, int position) {
        Intent intent = new Intent(this, MoreSearchActivity.class);
        int type = 0;
        // The tapped view picks "ex_type": 2, 3 or 4 for the three known "more" views, 0 for any
        // other view.
        switch (view.getId()) {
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
        if (intent != null) {
            intent.putExtra("ex_data", search_ct.getText().toString().trim());
            intent.putExtra("ex_type", type);
            startActivity(intent);
        }
    }

}
