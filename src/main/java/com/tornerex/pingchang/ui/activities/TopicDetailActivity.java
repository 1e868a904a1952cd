/*
 * Shows a topic detail page for the URL passed in the launching intent's "ex_url" extra. The
 * loaded news is shown either as a tabbed pager of sub-topics or as one list holding a header,
 * news rows with view counts, and up to five latest main comments with their replies. Control runs
 * onCreate → getNewsList → choice of pager or list → checkCollect and the comment fetch →
 * onCommentGetListSuc, which may refetch every comment → setData → requestNewsClickCount, whose
 * onEnd builds the list rows. The callbacks share specialId, newsItems, the header fields and
 * topic; topic exists only after the rows have been assembled, and sharing and collecting need it.
 * In city-state mode, image and share URLs get a domain prefix, the header share button is hidden,
 * and comment calls go through baseConstUrl.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseCanPlayActivity;
import com.tornerex.pingchang.beans.FCollect;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.FTopic;
import com.tornerex.pingchang.beans.NewsClickCountBean;
import com.tornerex.pingchang.beans.NewsIdBean;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.NewsListClickRequestBean;
import com.tornerex.pingchang.beans.NewsListClickVo;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.beans.TopicSubBean;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.TopicDeatilAdapter;
import com.tornerex.pingchang.ui.adapter.TopicNewDetailAdapter;
import com.tornerex.pingchang.ui.adapter.holder.TopicDetailVideoHolder;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.CollectionUtils;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 专题详情：含子专题时以viewpager分页显示，
 * 否则以列表显示专题头、新闻与最新评论
 */

public class TopicDetailActivity extends BaseCanPlayActivity
        implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        TopicDetailVideoHolder.OnNewsItemClickListener,
        OnTabSelectListener,
        CanRefreshLayout.IScrollView
{
    /**
     * Request code used by commentClick; onActivityResult matches it to reload the whole page
     * whenever the comment list screen returns, whatever its result code.
     */
    public static int REQUEST_COMMENT_TOPIC_CODE = 404;

    @BindView(R.id.topic_detail_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.topic_newes_list)
    protected RecyclerView topic_list;


    @BindView(R.id.comment_layout_collection) protected CustomFontTextView mBtnCollect;
    @BindView(R.id.title_top_layout_edit) protected CustomFontTextView share;
    @BindView(R.id.comment_layout_number) protected CustomFontTextView comment_number;
    @BindView(R.id.comment_layout_write_comment) protected CustomFontTextView comment_ct;
    @BindView(R.id.item_top_detail_top_img) protected CustomEXImageView topImag;
    @BindView(R.id.item_top_detail_top_title) protected CustomFontTextView topicTitle;
    @BindView(R.id.topic_content_vp) protected ViewPager topicContentViewPager;//时讯专题内容
    @BindView(R.id.topic_tablay) protected SlidingTabLayout subTopicTab;//时讯专题内容导航栏
    @BindView(R.id.sub_layout) protected RelativeLayout subLayout;//如果当前专题的新闻列表中已存在子专题，显示时讯布局界面


    /**
     * Built from topic on the first collect tap and then reused as is, so later changes to topic
     * do not reach it.
     */
    private FCollect mFCollect;
    private FTopic topic;
    private TopicDeatilAdapter adapter;

    /**
     * Mirrors the collect button: set from the checkCollect result through onCollectCheckResult,
     * and flipped by doCollect to choose between adding and removing.
     */
    private boolean isCollected = false;
    /**
     * Header image path from the last news response, already prefixed with news24Domain; it is
     * linked with a fixed base only when the header row is built.
     */
    private String topImage = "";
    private String topTitle = "";
    /**
     * Page size for comment requests; starts at 5 and is raised to the total comment count by
     * requestAll so that every comment can be fetched.
     */
    private int capacity = 5;
    /**
     * Offset sent with every comment request; this class only ever sets it to 0.
     */
    private int indexNumber = 0;
    /**
     * The list from the last news response, with any sub-topic items prepended. Read counts are
     * written into it, and the list rows are built from it.
     */
    private List<NewsItem> newsItems;
    /**
     * Set only in city-state mode; when it is non-empty, comment requests and comment dialogs use
     * the variants that take the city-state base.
     */
    private String baseConstUrl;
    private String sharedUrl;

    /**
     * Tab pages for the pager, cleared and rebuilt on each news response that contains sub-topics.
     */
    private List<TopicSubBean> subTopicList = new ArrayList<>();//导航栏各页的专题集合
    private TopicNewDetailAdapter newAdapter;//时讯专题

    private ArrayList<NewsItem> subSpecialList;//时讯子专题

    private String specialId; //专题id
    private int commentNumber;//评论数
    /**
     * Counter for view-count requests; each request captures its own number, and only the request
     * holding the latest number may rebuild the list.
     */
    private int assemblySeq = 0;

    /**
     * Prefix added to the top image and share URLs; it stays empty outside city-state mode, so
     * those paths are then used as returned.
     */
    private String news24Domain = "";
    private boolean isCityState = false;//是否从"市州页面"跳转

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // The city-state flag decides where the comment base and URL prefix come from, and whether
        // the header share button is hidden.
        isCityState = getIntent().getBooleanExtra("IS_CITY_STATE",false);

        // baseUrl is used as the news request URL and as the collected item's URL, so an empty
        // extra leaves nothing to load.
        baseUrl = getIntent().getStringExtra("ex_url");
        if (isCityState){
            baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
            String news24Url = Cache.getInstance().getChoosedCityNewsUrl();
            news24Domain = UIUtils.getDomain(news24Url);
            share.setVisibility(View.GONE);
        }else {
            news24Domain = "";
        }
        // With no URL the screen shows a toast and closes before any listener or adapter is set
        // up.
        if (TextUtils.isEmpty(baseUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
        } else {
             refreshLayout.setOnRefreshListener(this);
             refreshLayout.setOnLoadMoreListener(this);
             // Load-more is switched off and onLoadMore is empty, so pull-to-refresh is the only
             // way to reload.
             refreshLayout.setLoadMoreEnabled(false);
             LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
             topic_list.setItemAnimator(new DefaultItemAnimator());
             topic_list.setLayoutManager(manager);
             // Lets the layout ask canScrollUp and canScrollDown, which report on the news list,
             // not on the outer layout.
             detail.setiScrollView(this);
             getNewsList();
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_new_topic_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCollectCheckResult(int size) {
        // A positive count from the collect check marks the topic as already collected.
        setBtnCollectStyle(size > 0);
    }

    //--------------------------------------------------------------------------------评论

    OnItemInternalClick replyItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View v, View vid, int pos) {
            // The cast assumes the internal click comes from a comment row of the adapter, since
            // comments are the only FComment items put into the list.
            FComment comment = (FComment) adapter.getItem(pos);
            if (!TextUtils.isEmpty(comment.getCommentId())){
                // An empty baseConstUrl means normal mode; city-state mode uses the overload with
                // the extra true flag, and both reply to the tapped comment's id.
                if(TextUtils.isEmpty(baseConstUrl)){
                    showCommentDialog(specialId, comment.getCommentId(),Constances.COMMENT_TYPE_TOPIC);
                }else{
                    showCommentDialog(specialId, true, comment.getCommentId(),Constances.COMMENT_TYPE_TOPIC);
                }

            }else {
                toast("评论id为空");
            }
        }
    };

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // Direction -1 asks whether the news list can still scroll toward its top, and direction 1
        // (below) toward its bottom.
        return ViewCompat.canScrollVertically(topic_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(topic_list, 1);
    }


    //-------------------------------------------------------------------顶部的互动操作

    @OnClick({R.id.comment_layout_collection, R.id.comment_layout_share, R.id.title_top_layout_back, R.id.title_top_layout_edit})
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.comment_layout_collection://收藏
                doCollect();
                break;
            case R.id.comment_layout_share://分享
                // Sharing needs the topic built during list assembly and a non-empty share URL;
                // before that, a tap on this button does nothing.
                if (topic != null && !TextUtils.isEmpty(topic.getSharedUrl())){
                    // 获取分享ID
                    setNewsId(topic.getSpecialId());
                    showShareFragment(topic, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {
                        }
                    });
                }

                break;
            case R.id.title_top_layout_back://返回
                finish();
                break;
            case R.id.title_top_layout_edit:
                // Same share check as the bottom share button, except that this one shows an error
                // toast when no topic or share URL exists yet.
                if (topic != null && !TextUtils.isEmpty(topic.getSharedUrl())){
                    // 获取分享ID
                    setNewsId(topic.getSpecialId());
                    showShareFragment(topic, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {
                        }
                    });
                }else{
                    toast(R.string.share_data_wrong);
                }

                break;
        }
    }

    //-------------------------------------------------------跳转并返回评论列表

    @OnClick(R.id.comment_layout_number)
    public void commentClick(View view){
        // With a zero comment count the tap is ignored; the count is set in onCommentGetListSuc.
        if (commentNumber !=  0){
            Intent intCommentList = new Intent(this,CommentActivity.class);
            if (TextUtils.isEmpty(specialId)){
                toast(R.string.data_wrong);
            }else {
                intCommentList.putExtra("ex_id",specialId);
                if (isCityState){
                    intCommentList.putExtra("IS_CITY_STATE",true);
                }
                intCommentList.putExtra("ex_type_news",Constances.REQUEST_COMMENT_TYPE_TOPIC);
                intCommentList.putExtra("ex_comment_type",Constances.COMMENT_TYPE_TOPIC);
                // The result returns through onActivityResult, which reloads news, counts and
                // comments.
                startActivityForResult(intCommentList,REQUEST_COMMENT_TOPIC_CODE);
            }
        }

    }
    //---------------------------------------------------------弹出评论框并评论
    @OnClick(R.id.comment_layout_write_comment)
    public void writeComment(View view)
    {
        if (TextUtils.isEmpty(specialId)){
            toast(R.string.data_wrong);
        }
        else {
            // Opens a new top-level comment (null reply id), choosing the normal or city-state
            // dialog the same way replyItemClick does.
            if(TextUtils.isEmpty(baseConstUrl)){
                showCommentDialog(specialId,null,Constances.COMMENT_TYPE_TOPIC);
            }else{
                showCommentDialog(specialId,true,null,Constances.COMMENT_TYPE_TOPIC);
            }
        }
    }


    //----------------------------------------------------------------列表刷新、加载

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // A refresh reruns the whole chain: news, collect check, comments, then view counts and
        // list assembly.
        getNewsList();
    }

    //----------------------------------------------------获取新闻列表

    private void getNewsList() {
        JLog.e("=====url=-==" + baseUrl);
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(),baseUrl, new AbsListNetCallback<NewsItem>(NewsItem.class) {

            @Override
            public void onSuc(List<NewsItem> datas) {

                // Records whether the topic itself had news, before sub-topics are prepended to
                // the same list object.
                boolean isNewsItemsExist = false;
                if (ListUtils.isListValued(datas)){
                    isNewsItemsExist = true;
                }
                // newsItems becomes the same list object as datas, so the prepend below changes
                // both.
                newsItems = datas;

                // Header fields and the id come from the page wrapper of the response, not from
                // the item list; image and share URLs get the city-state domain prefix.
                topImage = news24Domain + getPageResponse().getData().getTopImage();
                topTitle = getPageResponse().getData().getTopTitle();
                specialId = getPageResponse().getData().getSpecialId();
                sharedUrl =  news24Domain + getPageResponse().getData().getSharedUrl();

                subSpecialList = getPageResponse().getData().getSubSpecialList();
                //初始化时讯----------------------------------------------------------------------------------

                //列表合并
                if (ListUtils.isListValued(subSpecialList)){

                    //标识子专题并添加到列表前
                    for (NewsItem item : subSpecialList){
                        // Flagging the items makes list assembly give them the sub-topic row type
                        // instead of the news row type.
                        item.setSubTopic(true);
                    }
                    // Inserting at index 0 keeps the sub-topics in response order ahead of the
                    // topic's own news.
                    newsItems.addAll(0,subSpecialList);

                    subTopicList.clear();
                    //tab列表添加一项
                    if (isNewsItemsExist){
                        // The topic's own page becomes the first tab only when it has news. For
                        // example, 3 sub-topics plus own news give 4 tabs; with no own news there
                        // are 3.
                        subTopicList.add(new TopicSubBean(specialId,topTitle,baseUrl));
                    }
                    if (ListUtils.isListValued(subSpecialList)){
                        initSubSpecial(subSpecialList);
                    }

                    // Pager mode shows the header, fills the tabs and hides the refresh layout
                    // that holds the single list.
                    initViewData();
                    initViewPager();
                    subLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }

                //初始化专题--------------------------------------------------------------------
                else{
                    subLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // setData(null) builds the header and news rows before comments arrive;
                    // comments are added later when onCommentGetListSuc calls setData again.
                    if (ListUtils.isListValued(datas)) {
                        setData(null);
                    }
                }

                // Both calls need specialId from this response; the comment fetch leads to
                // onCommentGetListSuc.
                checkCollect(specialId);//查询是否已收藏
                getNewestCommentList(specialId);
            }

            /**
             * 获取新闻列表失败时仍请求评论
             */
            @Override
            public void onError(Throwable ex, String errorMsg) {
                // specialId here is whatever an earlier success stored; on a first load it is
                // still null, and getNewestCommentList then does nothing.
                getNewestCommentList(specialId);
            }

            @Override
            public void onEnd() {
                // refreshComplete is called only while a pull-refresh is running, since the first
                // load starts without one.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }

            }
        });
    }


    /**
     * 处理时讯子专题列表数据
     * @param list
     */
    private void initSubSpecial(ArrayList<NewsItem> list) {
        // Each sub-topic becomes a tab built from its news id, title and URL, and is appended
        // after the optional own-topic tab.
        if (ListUtils.isListValued(list)){
            for (int i = 0;i<list.size();i++){
                NewsItem item = list.get(i);
                subTopicList.add(new TopicSubBean(item.getNewsId(),item.getNewsTitle(),item.getNewsUrl()));
            }
        }
    }

    /**
     * 生产时讯viewpager
     */
    private void initViewPager() {
        // With more than three tabs the equal spacing is switched off.
        if (subTopicList.size()>3){
            subTopicTab.setTabSpaceEqual(false);
        }
        // The adapter and the tab binding are created once; later loads only pass the rebuilt tab
        // list to the existing adapter.
        if (newAdapter == null){
            newAdapter = new TopicNewDetailAdapter(getSupportFragmentManager(),subTopicList);
            topicContentViewPager.setAdapter(newAdapter);
            topicContentViewPager.setOffscreenPageLimit(1);
            subTopicTab.setViewPager(topicContentViewPager);
        }else{
            newAdapter.setSubTopicList(subTopicList);
        }
        subTopicTab.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabScrollTo(int position) {

    }

    private void initViewData() {
        if (!TextUtils.isEmpty(topTitle)){
            topicTitle.setText(topTitle);
        }else{
            topicTitle.setText("");
        }
        if (!TextUtils.isEmpty(topImage)){
            GlideUtil.getGlideWithMid169DefNoFit(this, topImage).into(topImag);
        }
    }

    /**
     * 获取最新评论的列表
     * @param id
     */
    private void getNewestCommentList(String id) {
        // An empty id skips the request; comments are fetched with the current capacity and
        // offset, and the city-state variant appends "/" to baseConstUrl.
        if(!TextUtils.isEmpty(id)){
            if(TextUtils.isEmpty(baseConstUrl)){
                getCommentNews(id, Constances.REQUEST_COMMENT_TYPE_TOPIC, capacity, indexNumber);
            }else{
                getCommentNews(id, baseConstUrl + "/",Constances.REQUEST_COMMENT_TYPE_TOPIC, capacity, indexNumber);
            }
        }
    }

    /**
     * 取前5条主评论，
     * 并将回复按顺序插入到对应评论之后
     * @return
     * @param commentList
     */
    private List<FComment> dataHandle(List<FComment> commentList) {
        // Example: [A, B, r1→A, r2→A] gives parents [A, B]; r1 goes to index 1 giving [A, r1, B];
        // r2 also goes right after A giving [A, r2, r1, B], so later replies sit above earlier
        // ones.
        List<FComment> parents = new ArrayList<>();
        List<FComment> comments = new ArrayList<>();
        if(commentList != null){
            for(int i = 0;i <commentList.size();i++){
                FComment fComment = commentList.get(i);
                // Main comments beyond the first five are dropped, and replies go to a separate
                // list until all main comments are known.
                if(TextUtils.isEmpty(fComment.getAnswerTo())){//无回复对象即为主评论
                    if(parents.size()<5){
                        parents.add(fComment);
                    }
                }else{
                    comments.add(fComment);
                }
            }
            // The search runs over the growing list, so a reply can also attach after an earlier
            // reply whose comment id it names. A reply whose target is not in the list is dropped.
            for(int j = 0;j<comments.size();j++){
                FComment fComment = comments.get(j);
                for(int k =0;k<parents.size();k++){
                    //判断当前评论对象是否在已有回复列表显示
                    if(!TextUtils.isEmpty(fComment.getAnswerToCommentId()) && fComment.getAnswerToCommentId().equalsIgnoreCase(parents.get(k).getCommentId())){
                        parents.add(k+1,fComment);
                        break;
                    }
                }
            }
        }
        return parents;
    }

    /**
     * 获取浏览量
     */

    private void requestNewsClickCount(Context context, List<FComment> commentList) {
        // Does nothing when newsItems is null or empty: no count request is made, and the list is
        // not rebuilt.
        if (ListUtils.isListValued(newsItems)){
            final List<NewsIdBean> newsIdBeans = new ArrayList<>();
            for (int i = 0; i < newsItems.size(); i++){
                // Type codes sent to the server: news types 1, 2, 3 and 6 send "0", type 5 sends
                // "1", all others keep "10". Types 6 and the default send newsId, while the rest
                // send urlNewsId.
                String newsTpye = "10";
                if (newsItems.get(i) instanceof NewsItem) {
                    NewsItem newsItem = newsItems.get(i);
                    NewsIdBean idBean = new NewsIdBean();
                    idBean.setId(newsItem.getUrlNewsId());
                    int newsType = newsItem.getNewsType() ;
                    switch (newsType)
                    {
                        case 1:
                        case 2:
                        case 3:
                            newsTpye = "0";
                            break;
                        case 5:
                            newsTpye = "1";
                            break;
                        case 6:
                            newsTpye = "0";
                            idBean.setId(newsItem.getNewsId());
                            break;

                        default:
                            //获取文章ID
                            idBean.setId(newsItem.getNewsId());
                            break;
                    }
                    idBean.setType(newsTpye);
                    newsIdBeans.add(idBean);
                }else{
                    NewsIdBean idBean = new NewsIdBean();
                    idBean.setId("1");
                    idBean.setType(newsTpye);
                    newsIdBeans.add(idBean);
                }
            }
            if (ListUtils.isListValued(newsIdBeans)){
                NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
                requestBean.setNewsIds(newsIdBeans);

                Gson gson = new Gson();
                String requestJson = gson.toJson(requestBean);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
                // The pre-increment gives this request the newest number, so an older request that
                // ends later fails the check in onEnd.
                final int seq = ++assemblySeq;

                // The body is the JSON form of the id list, posted as UTF-8 JSON; onEnd, not
                // onSuc, builds the rows.
                NetUtils.getNetAdapter().getViewsList(getOwnerName(),requestBody,new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                    @Override
                    public void onSuc(NewsListClickVo newsListClickVo) {
                        // A null or empty result leaves the read counts as they were.
                        if (newsListClickVo != null){
                            if (ListUtils.isListValued(newsListClickVo.getResult())) {
                                List<NewsClickCountBean> newsClickCountBeans = newsListClickVo.getResult();
                                for (int j = 0; j < newsClickCountBeans.size(); j++){
                                    // Results are matched to news items by position. A count is
                                    // applied only if the id at the same index equals that item's
                                    // id: urlNewsId for types 1, 2, 3 and 5, newsId otherwise.
                                    if (newsItems.get(j) instanceof NewsItem) {
                                        //setReadCount
                                        NewsItem item = newsItems.get(j);
                                        // For type 6 the returned id is compared with newsId.
                                        if (item.getNewsType() == 6){//判断是否为直播
                                            if(newsClickCountBeans.get(j).getId().equalsIgnoreCase(item.getNewsId())){
                                                newsItems.get(j).setReadCount(newsClickCountBeans.get(j).getViews());
                                            }
                                        }else {
                                            int t = item.getNewsType();
                                            String expectedId = (t == 1 || t == 2 || t == 3 || t == 5) ? item.getUrlNewsId() : item.getNewsId();
                                            if (newsClickCountBeans.get(j).getId().equalsIgnoreCase(expectedId)){
                                                newsItems.get(j).setReadCount(newsClickCountBeans.get(j).getViews());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // A stale request stops here. For example, setData(null) takes seq 1 and
                        // setData(comments) takes seq 2; if seq 1 ends second, it returns without
                        // rebuilding.
                        if (seq != assemblySeq) {
                            return;
                        }
                        // A null comment list, as passed by getNewsList, gives an empty list, so
                        // no comment section is added.
                        List<FComment> fComments = dataHandle(commentList);
                        List<IListShowData> datas = new ArrayList<>();
                        // topic is replaced on each assembly; share and collect read it, and stays
                        // null if neither header field is set.
                        topic = new FTopic();
                        if(!TextUtils.isEmpty(topImage) || !TextUtils.isEmpty(topTitle)){
                            String url = topImage;
                            // The top image path is joined to a fixed file base here, after any
                            // city-state domain prefix was added to it.
                            url = UrlUtils.linkUrls("http://file.example/",url);
                            topic.setSpecialId(specialId);
                            topic.setTopImage(url);
                            topic.setTopTitle(topTitle);
                            topic.setSharedUrl(sharedUrl);
                            topic.setViewType(TopicDeatilAdapter.VIEWTYPE_TOP);
                            datas.add(topic);
                        }
                        // Each item gets its row type from its sub-topic flag, and only the final
                        // item is marked as last; the mark is reset on every rebuild.
                        if (ListUtils.isListValued(newsItems)) {
                            for(int i = 0;i<newsItems.size();i++){
                                NewsItem fNews = newsItems.get(i);
                                if(fNews.isSubTopic()){
                                    fNews.setViewType(TopicDeatilAdapter.VIEWTYPE_SUB_TOPIC);
                                }else {
                                    fNews.setViewType(TopicDeatilAdapter.VIEWTYPE_VIDEO);
                                }
                                if (i == (newsItems.size()-1)){
                                    fNews.setLastItem(true);
                                }else {
                                    fNews.setLastItem(false);
                                }
                            }
                            datas.addAll(newsItems);
                        }
                        // The "latest comments" title row is added only when at least one comment
                        // survived dataHandle.
                        if (ListUtils.isListValued(fComments))
                        {
                            Titles fTitle = new Titles();
                            fTitle.setViewType(TopicDeatilAdapter.VIEWTYPE_TITLE);
                            fTitle.setDateString(getString(R.string.newes_latest_comment));
                            datas.add(fTitle);
                            for (FComment fcomment:fComments)
                            {
                                fcomment.setViewType(TopicDeatilAdapter.VIEWTYPE_COMMENT);
                            }
                            datas.addAll(fComments);
                        }
                        // The adapter is created once with the reply click handler; later
                        // assemblies replace its data.
                        if (adapter == null) {
                            adapter = new TopicDeatilAdapter(context, datas,TopicDetailActivity.this);
                            adapter.setItemInternalClick(replyItemClick);
                            topic_list.setAdapter(adapter);
                        } else {
                            adapter.setData(datas);
                        }
                    }


                    /**
                     * 请求失败时列表不显示浏览量
                     *
                     */
                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                    }

                });
            }

        }

    }


    /**
     * 请求浏览量后组装列表数据并显示
     *
     * @param commentList
     */
    private void setData(List<FComment> commentList) {
        // Kept as one entry point so that both the news load and the comment callback go through
        // the sequenced view-count request.
        requestNewsClickCount(this,commentList);
    }
/**
 * 初始收藏数据，专题为空时返回false，屏蔽收藏
 */
//----------------------------------------------------------------------------收藏

    /**
     * @return
     */
    private boolean initCollectData() {
        // 专题为空时无收藏操作
        if(topic == null){
            // Collecting is possible only after a list assembly has created topic.
            return false;
        }
        // Only the first successful call fills mFCollect, using the topic id, the request URL and
        // the header fields.
        if (mFCollect == null)
        {
            mFCollect = new FCollect();
            mFCollect.setId(topic.getSpecialId());//专题id
            mFCollect.setUrl(baseUrl);
            mFCollect.setTitle(topic.getTopTitle());
            mFCollect.setImg(topic.getTopImage());
            mFCollect.setTime(topic.getPubTime());
            mFCollect.setDataType(Constances.NEWS_TYPE_TOPIC);//收藏内容的类型
            mFCollect.setNewsMediaLength(topic.getNewsMediaLength());
            mFCollect.setLable(topic.getLable());
            mFCollect.setSharedUrl(topic.getSharedUrl());
            mFCollect.setViews(topic.getReadCount());
        }
        return true;
    }
    @Override
    public void OnItemClick(NewsItem fNews) {


    }

    /**
     * Posts the given id and type as parameters to addNewOrLivingClick and only logs the id and
     * the success flag of the result.
     */
    private void initViewClickData(String liveID,int type) {

        ArrayMap<String, Object> httpParams = new ArrayMap<>();
        httpParams.put("id",liveID);
        httpParams.put("type",type);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), httpParams, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                JLog.e("initViewClickData", "GreatestFragment liveID = "+liveID +result.isSuccess());
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }


    private void setBtnCollectStyle(boolean isCollect) {
        // Keeps isCollected in step with the label, text colour and background shown.
        isCollected = isCollect;
        mBtnCollect.setText(isCollect ? R.string.mine_collection_succ : R.string.newes_collection);
        mBtnCollect.setTextColor(ContextCompat.getColor(this, isCollect ? R.color.white : R.color.colorFontSelect));
        mBtnCollect.setBackgroundResource(isCollect ? R.drawable.bg_red_ra : R.drawable.bg_look_back);
    }
    /**
     * 请求收藏专题
     */
    private void doCollect() {
        // Shows an error toast while topic is null; otherwise the collected state and button style
        // are flipped at once, without waiting on any callback.
        if(!initCollectData()){
            toast(R.string.data_wrong);
        }else{
            if (isCollected)
            {
                CollectionUtils.getInstance().removeCollection(mFCollect.getId());
                setBtnCollectStyle(false);
                toast(R.string.mine_collection_removed_toast);
            }
            else
            {
                CollectionUtils.getInstance().addCollection(mFCollect);
                setBtnCollectStyle(true);
                toast(R.string.mine_collection_succ_toast);
            }
        }
    }

    private void requestAll(int capa)
    {
        // Asks for every comment in one page by setting the page size to the reported total and
        // the offset to 0.
        capacity = capa;
        indexNumber = 0;
        if(TextUtils.isEmpty(baseConstUrl)){
            getCommentNews(specialId, Constances.REQUEST_COMMENT_TYPE_TOPIC, capacity, indexNumber);
        }else{
            getCommentNews(specialId, baseConstUrl + "/",Constances.REQUEST_COMMENT_TYPE_TOPIC, capacity, indexNumber);
        }
    }

    @Override
    protected void onCommentGetListSuc(int number, List<FComment> commentList)
    {
        super.onCommentGetListSuc(number, commentList);
        // Example: 12 comments with capacity 5 → requestAll(12); on the next callback 12 > 12 is
        // false, so the count is shown and the list is assembled. With 3 comments, it goes
        // straight to the else branch.
        if (indexNumber < number && number > capacity)
        {
            requestAll(number);
        } else
        {
            // Stores the total for commentClick, updates the bottom count label, and rebuilds the
            // list with these comments.
            commentNumber = number;
            refreshBottomCommentShowing(number);
            setData(commentList);
        }
    }

    @Override
    protected void onCommentSendSuc(int mode)
    {
        super.onCommentSendSuc(mode);
        // After sending, comments are fetched again with the current capacity, which may already
        // be the full total from requestAll, and the list is rebuilt.
        if(TextUtils.isEmpty(baseConstUrl)){
            getCommentNews(specialId, Constances.REQUEST_COMMENT_TYPE_TOPIC, capacity, indexNumber);
        }else {
            getCommentNews(specialId, baseConstUrl + "/",Constances.REQUEST_COMMENT_TYPE_TOPIC, capacity, indexNumber);
        }
    }


    /**
     * 根据请求成功的数量返回值刷新评论布局显示
     *
     * @param number
     */
    private void refreshBottomCommentShowing(int number)
    {
        String text = getString(R.string.detail_comment_no);
        // Example: 0 shows the no-comment text, 42 shows the formatted count, and 150 shows the
        // fixed text used for counts over 99.
        if (number > 0)
        {
            if (number > 99)
                text = getString(R.string.detail_comment_counts);
            else
                text = getString(R.string.detail_comment_count, number);
        }
        comment_number.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the comment list reloads everything, so new comments and counts appear on
        // this page.
        if (requestCode == REQUEST_COMMENT_TOPIC_CODE)
        {
            onRefresh();
        }

    }
}
