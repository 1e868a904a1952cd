/*
 * Runs a chat-style search screen: a keyword typed and confirmed with Enter, or text from speech
 * recognition, goes through search. search appends the query and a "searching" row to dataList,
 * sends a full-text request, and passes the response to setSearchData. setSearchData replaces the
 * searching row with up to three results, drawn from news, then topics, then live items, adds a
 * load-more row when more exist, and pushes the whole list back to the adapter. dataList is never
 * cleared, so each search extends the transcript left by earlier ones. On start, hot keywords are
 * fetched and shown as randomly sized and faded words in the stellar map.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.SearchDataBean;
import com.tornerex.pingchang.beans.SearchKeyWords;
import com.tornerex.pingchang.beans.SearchResult;
import com.tornerex.pingchang.beans.TopicItem;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.tts.SpeachUtils;
import com.tornerex.pingchang.ui.adapter.SearchNewsAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.KeyBoardUtils;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.widget.MyStellarMap;
import com.tornerex.pingchang.ui.widget.RecyclerViewEx;
import com.tornerex.pingchang.ui.widget.VoiceLongPressView;
import com.shitou.googleplay.lib.randomlayout.StellarMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 搜索
 */

public class SearchNewsActivity extends BaseActivity implements SpeachUtils.OnVoiceRecordListener, SearchNewsAdapter.OnItemBtnClick {
    @BindView(R.id.search_notes_layout)
    protected LinearLayout search_note;

    @BindView(R.id.search_news_layout)
    protected LinearLayout search_news;

    @BindView(R.id.news_list)
    protected RecyclerViewEx newsListView;

    /**
     * Created in initView around the same dataList instance; after each change to dataList,
     * setDataList is called again to push the list, and its return value is used as the scroll
     * target.
     */
    private SearchNewsAdapter adapter;

    @BindView(R.id.search_key_ct)
    protected CustomFontEditText search_ct;

    @BindView(R.id.search_notes)
    protected CustomFontTextView searchNotes;

    @BindView(R.id.search_status_txt)
    protected CustomFontTextView searchStatusTxt;

    @BindView(R.id.stellar_map)
    protected MyStellarMap stellarMap;

    @BindView(R.id.voice_bg)
    protected ImageView voiceBg;

    @BindView(R.id.voice_search)
    protected VoiceLongPressView voiceLongPress;
    /**
     * Taken from voiceBg's drawable on every press and release, so it always animates whatever
     * drawable voiceBg holds at that moment.
     */
    private AnimationDrawable voiceIconAnimation;

    /**
     * Transcript of every search on this screen: keyword rows, a temporary searching row, note
     * rows, result rows and load-more rows. Rows are only appended, apart from the searching row,
     * which setSearchData removes.
     */
    private List<SearchDataBean> dataList = new ArrayList<>();

    List<IListShowData> tempNewsList = new ArrayList<>();

    //热点搜索
    private ArrayList<String> hotList = new ArrayList<>();
    /**
     * Last keyword sent by search. It is the text of each load-more row and the gate checked by
     * onLoadMore.
     */
    private String searchKey = "";
    private int volume = 0;
    /**
     * Set when setSearchData has added a load-more row in the current pass. It decides whether
     * later sources may add another one, and how far back the list scrolls.
     */
    private boolean isAddMore = false;
    /**
     * Number of result rows added by the current setSearchData pass, capped at three. It is reset
     * at the start of each pass.
     */
    private int count = 0;

    /**
     * Created with the activity, so its delayed runnables (the minimum searching time and
     * setSearchData's short post) run on the thread that built the activity.
     */
    private Handler handler = new Handler();
    private SpeachUtils speachUtils;

    private static final long SPACE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getHotList();
        initVoiceLongPress();
    }

    /**
     * Inflates the layout and binds the annotated view fields; every method here that touches
     * those fields needs this to have run first.
     */
    @Override
    protected void initInject() {
        setContentView(R.layout.activity_search_news);
        ButterKnife.bind(this);
    }

    /**
     * The adapter receives this activity both as context and as the item-click and load-more
     * listener.
     */
    private void initView() {
        newsListView.setLayoutManager(new LinearLayoutManager(this));

        searchNotes.setText("Hi~我是智能助手观观，您可以问我");
        searchStatusTxt.setText("长按说话");

        adapter = new SearchNewsAdapter(this, dataList, this);
        newsListView.setAdapter(adapter);
    }

    /**
     * One press-and-release is one recording. Pressing shows the notes panel, hides the stellar
     * map, starts the microphone animation and a fresh SpeachUtils with this activity as listener.
     * Releasing stops both and restores the idle texts.
     */
    private void initVoiceLongPress() {
        voiceLongPress.setLongClickListener(new VoiceLongPressView.OnLongVoiceClickListener() {
            @Override
            public void onLongClick() {
                search_note.setVisibility(View.VISIBLE);
                search_news.setVisibility(View.GONE);
                voiceIconAnimation = (AnimationDrawable) voiceBg.getDrawable();
                voiceIconAnimation.start();
                speachUtils = new SpeachUtils(SearchNewsActivity.this);
                speachUtils.setVoiceRecordListener(SearchNewsActivity.this);
                JLog.e("VoiceLongPressView --- ", "OnPressDown");
                voiceLongPress.setImageResource(R.mipmap.search_voice_press);
                searchNotes.setText("我正在听，请说话...");
                searchStatusTxt.setText("松开完成");
                stellarMap.setVisibility(View.GONE);
                speachUtils.startRecord();
            }

            @Override
            public void onClickUp() {
                voiceIconAnimation = (AnimationDrawable) voiceBg.getDrawable();
                voiceIconAnimation.stop();
                // Returning to frame 0 leaves the idle icon on its first frame rather than
                // wherever the animation stopped.
                voiceIconAnimation.selectDrawable(0);
                voiceLongPress.setImageResource(R.mipmap.search_voice);
                searchNotes.setText("Hi~我是智能助手观观，您可以问我");
                searchStatusTxt.setText("长按说话");
                speachUtils.stopRecord();
                // The results panel comes back only if the transcript has rows; with an empty
                // dataList the notes panel stays on screen.
                if (ListUtils.isListValued(dataList)) {
                    search_note.setVisibility(View.GONE);
                    search_news.setVisibility(View.VISIBLE);
                }
                JLog.e("VoiceLongPressView --- ", "OnPressUp   ");
            }
        });
    }

    /**
     * Recognized text that ends in a full-width 。, ！ or ？ is ignored. Any other text, including
     * text with no punctuation, is logged as a voice-search event and searched.
     */
    @Override
    public void OnRecordBack(String txt) {
        JLog.e("VoiceLongPressView --- ", " voiceStr = " + txt);
        if (!txt.endsWith("。") && !txt.endsWith("！") && !txt.endsWith("？")) {
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<String, String>("行为类型", "主动搜索"));
            GridsumWebDissector.getInstance().trackEvent(this, "", "语音搜索", "", 200, pairs);
            search(txt);
        }
    }

    /**
     * Called after hotList is filled. The adapter reads hotList when each word view is built, and
     * group 0 is the only group it reports.
     */
    private void initHotView() {
        int padding = 10;
        stellarMap.setInnerPadding(padding, padding, padding, padding);
        stellarMap.setAdapter(new StellarMapAdapter());
        stellarMap.setGroup(0, true);
        stellarMap.setRegularity(4, 6);
    }

    /**
     * Either way the results panel is shown first. A non-empty keyword adds two rows and starts a
     * request; an empty one only adds a note row.
     */
    private void search(String keyword) {
        search_note.setVisibility(View.GONE);
        search_news.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(keyword)) {
            dataList.add(new SearchDataBean(SearchNewsAdapter.INPUT_KEY_TYPE, keyword, null));
            dataList.add(new SearchDataBean(SearchNewsAdapter.SEARCH_ING, "正在搜索...", null));
            int position = 0;
            if (adapter != null) {
                position = adapter.setDataList(dataList);
                newsListView.scrollToPosition(position);
            }
            searchKey = keyword;
            JLog.e("VoiceLongPressView --- ", " search voiceStr = " + keyword);
            // Hides the soft keyboard, which matters when the search came from the Enter key.
            KeyBoardUtils.closeKeyboard(SearchNewsActivity.this);
            ArrayMap<String, Object> param = new ArrayMap<>();
            param.put("keyword", keyword);
            param.put("siteNumber", "405");
            param.put("index", 0);
            param.put("option", 0);
            param.put("count", 10);
            // Stored so onSuc can measure how long the request took.
            final long searchTime = System.currentTimeMillis();
            NetUtils.getNetAdapter().keywordOptionSearchFulltext(getOwnerName(), param, new AbsNetCallBack<SearchResult>(SearchResult.class) {
                @Override
                public void onSuc(final SearchResult fSearch) {
                    long uesdTime = System.currentTimeMillis() - searchTime;
                    // keep the "searching" hint visible for at least 1.5 seconds
                    long surplusTime = 1500L - uesdTime;
                    // Example: a reply after 400 ms waits another 1100 ms before showing; a reply
                    // after 2000 ms gives a negative remainder and is shown at once.
                    if (surplusTime > 0) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A reply counts as found if any of the anchor, live, news or
                                // topic lists has items. Otherwise null is passed, and
                                // setSearchData takes the not-found path.
                                if (fSearch != null && (ListUtils.isListValued(fSearch.getAnchorList()) || ListUtils.isListValued(fSearch.getLiveList()) || ListUtils.isListValued(fSearch.getNewsList()) || ListUtils.isListValued(fSearch.getSpecialList()))) {
                                    JLog.e("=====search==" + fSearch.toString());
                                    setSearchData(fSearch);
                                } else {
                                    setSearchData(null);
                                }
                            }
                        }, surplusTime);
                    } else {
                        if (fSearch != null && (ListUtils.isListValued(fSearch.getAnchorList()) || ListUtils.isListValued(fSearch.getLiveList()) || ListUtils.isListValued(fSearch.getNewsList()) || ListUtils.isListValued(fSearch.getSpecialList()))) {
                            JLog.e("=====search==" + fSearch.toString());
                            setSearchData(fSearch);
                        } else {
                            setSearchData(null);
                        }
                    }
                }

                // A failed request replaces the "正在搜索..." row with the not-found message.
                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                    setSearchData(null);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                }
            });

        } else {
            // No request is sent. The note row is appended and the list is scrolled to the
            // position returned by the adapter.
            dataList.add(new SearchDataBean(SearchNewsAdapter.NOTES_TYPE, "您输入的关键词为空", null));
            int position = 0;
            if (adapter != null) {
                position = adapter.setDataList(dataList);
                newsListView.scrollToPosition(position);
            }
        }
    }

    /**
     * Runs once from onCreate. Keywords are appended to hotList, which is never cleared, and the
     * map is built only when a non-empty keyword string arrives.
     */
    private void getHotList() {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("siteNumber", "405");
        NetUtils.getNetAdapter().getHotKeyWords(getOwnerName(), param, new AbsNetCallBack<SearchKeyWords>(SearchKeyWords.class) {
            @Override
            public void onSuc(SearchKeyWords searchKeyWords) {
                if (searchKeyWords != null && !TextUtils.isEmpty(searchKeyWords.getKeywords())) {
                    // Example: "a,b,c" yields three entries, appended in that order.
                    String[] keyWordsList = searchKeyWords.getKeywords().split(",");
                    if (keyWordsList != null) {
                        for (int i = 0; i < keyWordsList.length; i++) {
                            hotList.add(keyWordsList[i]);
                        }
                        initHotView();
                    }


                }
            }
        });
    }

    /**
     * Feeds hotList to the stellar map as a single group of text views.
     */
    class StellarMapAdapter implements StellarMap.Adapter {

        @Override
        public int getGroupCount() {
            return 1;
        }

        @Override
        public int getCount(int group) {
            return hotList != null ? hotList.size() : 0;
        }

        @Override
        public View getView(int group, int position, View convertView) {
            TextView textView = new TextView(SearchNewsActivity.this);
            textView.setText(hotList.get(position));
            Random rand = new Random();
            // Random text size from 10 to 19 sp, picked anew for each view.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + rand.nextInt(10));
            int color;
            // Alpha from 80 to 199 over one fixed colour, so words differ only in how faded they
            // look.
            color = Color.argb(80 + rand.nextInt(120), 225, 124, 104);
            textView.setTextColor(color);
            return textView;
        }

        @Override
        public int getNextGroupOnPan(int group, float degree) {
            // Returning 0 for both pan and zoom keeps the map on its only group.
            return 0;
        }

        @Override
        public int getNextGroupOnZoom(int group, boolean isZoomIn) {
            return 0;
        }
    }

    /**
     * Rebuilds the tail of the transcript from one reply, or shows a not-found row when fSearches
     * is null.
     */
    private void setSearchData(final SearchResult fSearches) {
        isAddMore = false;
        count = 0;
        // Drops the last row, which is the searching row added by search; the size check keeps a
        // lone row in place.
        if (null != dataList && dataList.size() > 1 && null != adapter) {
            dataList.remove(dataList.size() - 1);
            adapter.setMoreNewsList(dataList);
        }
        // The new rows are added 10 ms later, after the list without the searching row has been
        // pushed to the adapter.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the news, live and topic lists are examined here.
                if (fSearches != null && (ListUtils.isListValued(fSearches.getNewsList()) || ListUtils.isListValued(fSearches.getLiveList()) || ListUtils.isListValued(fSearches.getSpecialList()))) {

                    dataList.add(new SearchDataBean(SearchNewsAdapter.NOTES_TYPE, "观观为您搜索到以下内容：", null));

                    List<NewsItem> newsList = fSearches.getNewsList();
                    List<LiveItem> liveList = fSearches.getLiveList();
                    List<TopicItem> specialList = fSearches.getSpecialList();

                    if (ListUtils.isListValued(newsList)) {
                        // More than three news items: the first three are shown, followed by a
                        // load-more row.
                        if (newsList.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                count++;
                                dataList.add(new SearchDataBean(SearchNewsAdapter.SEARCH_RESULT_TYPE, "", newsList.get(i)));
                            }
                            dataList.add(new SearchDataBean(SearchNewsAdapter.LOAD_MORE_TYPE, searchKey, null));
                            isAddMore = true;
                        } else {
                            for (int i = 0; i < newsList.size(); i++) {
                                count++;
                                dataList.add(new SearchDataBean(SearchNewsAdapter.SEARCH_RESULT_TYPE, "", newsList.get(i)));
                            }
                        }
                    }

                    // Topics fill the slots news left. Example: 2 news and 4 topics give sCount =
                    // 1, so one topic is added and then a load-more row, because 4 > 1.
                    if (count < 3) {
                        if (ListUtils.isListValued(specialList)) {
                            int sCount = 3 - count;
                            if (specialList.size() > sCount) {
                                for (int i = 0; i < sCount; i++) {
                                    count++;
                                    dataList.add(new SearchDataBean(SearchNewsAdapter.SEARCH_RESULT_TYPE, "", specialList.get(i)));
                                }
                                dataList.add(new SearchDataBean(SearchNewsAdapter.LOAD_MORE_TYPE, searchKey, null));
                                isAddMore = true;
                            } else {
                                for (int i = 0; i < specialList.size(); i++) {
                                    count++;
                                    dataList.add(new SearchDataBean(SearchNewsAdapter.SEARCH_RESULT_TYPE, "", specialList.get(i)));
                                }
                            }
                        }
                    } else {
                        // News filled exactly three slots without a load-more row, so any topic at
                        // all adds one.
                        if (count == 3 && !isAddMore) {

                            if (ListUtils.isListValued(specialList)) {
                                dataList.add(new SearchDataBean(SearchNewsAdapter.LOAD_MORE_TYPE, searchKey, null));
                                isAddMore = true;
                            }
                        }
                    }

                    // Live items follow the same rule with whatever slots remain. Once isAddMore
                    // is set, no further load-more row is added.
                    if (count < 3) {
                        if (ListUtils.isListValued(liveList)) {
                            int lCount = 3 - count;
                            if (liveList.size() > lCount) {
                                for (int i = 0; i < lCount; i++) {
                                    count++;
                                    dataList.add(new SearchDataBean(SearchNewsAdapter.SEARCH_RESULT_TYPE, "", liveList.get(i)));
                                }
                                dataList.add(new SearchDataBean(SearchNewsAdapter.LOAD_MORE_TYPE, searchKey, null));
                                isAddMore = true;
                            } else {
                                for (int i = 0; i < liveList.size(); i++) {
                                    count++;
                                    dataList.add(new SearchDataBean(SearchNewsAdapter.SEARCH_RESULT_TYPE, "", liveList.get(i)));
                                }
                            }
                        }
                    } else {
                        if (count == 3 && !isAddMore) {
                            if (ListUtils.isListValued(liveList)) {
                                dataList.add(new SearchDataBean(SearchNewsAdapter.LOAD_MORE_TYPE, searchKey, null));
                                isAddMore = true;
                            }
                        }
                    }


                } else {
                    // A null reply, or one with no news, live or topic items, ends with this row.
                    dataList.add(new SearchDataBean(SearchNewsAdapter.NOTES_TYPE, "抱歉，没有找到相关新闻", null));
                }
                int position = 0;
                if (adapter != null) {
                    position = adapter.setDataList(dataList);
                    // With a load-more row the list scrolls back two from the returned position;
                    // with a full three results and no load-more row it scrolls back one;
                    // otherwise it scrolls to the returned position.
                    if (isAddMore) {
                        newsListView.scrollToPosition(position - 2);
                    } else {
                        if (position > 1 && count == 3) {
                            newsListView.scrollToPosition(position - 1);
                        } else {
                            newsListView.scrollToPosition(position);
                        }
                    }
                }
            }
        }, 10);

    }

    /**
     * Opens a screen chosen by the runtime type of the tapped item. Any other type is ignored.
     */
    @Override
    public void onItemBtnClick(IListShowData data) {
        if (data instanceof NewsItem) {
            NewsItem item = (NewsItem) data;
            SkipUtil.skipWithNewsItem(this, item, new HashMap<String, String>());
        } else if (data instanceof LiveItem) {
            LiveItem item = (LiveItem) data;
            Intent intent = new Intent(this, LivingActivity.class);
            intent.putExtra("ex_url", item.getLiveContentUrl());
            intent.putExtra("ex_data", item.getLiveImg());
            startActivity(intent);
        } else if (data instanceof TopicItem) {
            TopicItem item = (TopicItem) data;
            Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("ex_url", item.getNewsUrl());
            startActivity(intent);
        }
    }

    /**
     * Does nothing until a search has run, because searchKey starts as an empty string.
     */
    @Override
    public void onLoadMore(String keyword) {
        if (!TextUtils.isEmpty(searchKey)) {
            Intent intent = new Intent(this, SearchResultMoreActivity.class);
            intent.putExtra("search_key", keyword);
            startActivity(intent);
        }
    }

    /**
     * Handles Enter only on key-down. An empty trimmed field shows a toast and returns false
     * without passing the event to super. Otherwise the search is logged as a typed search and run
     * before the event is passed on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            String key = search_ct.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                toast("搜索关键词不能为空");
                return false;
            }

            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<String, String>("行为类型", "主动搜索"));
            GridsumWebDissector.getInstance().trackEvent(this, "", "输入搜索", "", 200, pairs);

            search(key);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only the cancel button acts here, leaving through the superclass back handling. A click on
     * voice_search matches no case and does nothing.
     */
    @OnClick({R.id.search_cancel, R.id.voice_search})
    public void speakClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                super.onBackPressed();
                break;
        }
    }
}
