/*
 * Builds a scrolling anchor home page from four chained requests: each refresh loads the first
 * timeline page, then the anchor list that supplies recommendation rows, and then the group-author
 * and other-author lists together. All results are collected into the shared allDatas list in a
 * fixed order: timeline block first, then recommendation rows, then one author-file row.
 * AnchorHomePageAdapter renders that list, and it is created only when the group-author request
 * first succeeds. Clicks inside list items come back through playClick to itemClick, which pages
 * the lists, opens other screens or sends a like. A scroll listener moves a sticky title bar, and
 * onActivityResult stores where a played video stopped.
 */
package com.tornerex.pingchang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.DatasVersionManager;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.beans.AnchorList;
import com.tornerex.pingchang.beans.AnchorRecommendItem;
import com.tornerex.pingchang.beans.AuthorFileItem;
import com.tornerex.pingchang.beans.FProgramme;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.activities.AnchorCircleActivity;
import com.tornerex.pingchang.ui.activities.AnchorDyListActivity;
import com.tornerex.pingchang.ui.activities.CommentDetailActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.pingchang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the refresh container's listener and also answers its scroll queries through
 * canScrollUp and canScrollDown, so pull-to-refresh starts only when the list is already at its
 * top.
 */
public class AnchorFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    /**
     * requestType values sent with the requests: 0 for the timeline and the group-author list, 1
     * for the other-author list.
     */
    private static final int ANCHOR_OTHER__TYPE = 1;
    private static final int ANCHOR_SCTV_TYPE = 0;
    /**
     * Request code that toLogin uses to open the login screen.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;
    public static final String OTHER_AUTHOR_KEY = "OTHER_AUTHOR_KEY";
    public static final String SCTV_AUTHOR_KEY = "SCTV_AUTHOR_KEY";

    /**
     * Timeline page capacity; a page that comes back with 10 items marks its last item with the
     * "more" flag.
     */
    private static final int pageSize = 10;
    /**
     * Limit on accumulated timeline items; pages 0, 1 and 2 of 10 each give 30, and the last item
     * then gets the jump flag, so the "more" button opens AnchorDyListActivity instead of loading
     * a fourth page.
     */
    private static final int totalCount = 30;

    /**
     * Limit for each author list; pages step by 10, so two full pages (10 + 10 = 20) turn on that
     * list's jump flag.
     */
    private static final int totalAuchorFileCount = 20;

    /**
     * Pull-to-refresh container; its indicator is closed by onNetFinish or by the error callbacks.
     */
    @BindView(R.id.fragment_anchor_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.anchor_list)
    protected RecyclerView anchor_list;

    /**
     * Sticky title bar over the list; the scroll listener sets its text and shifts it vertically.
     */
    @BindView(R.id.layout_title)
    protected View headView;
    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;

    private LinearLayoutManager manger;
    private AnchorHomePageAdapter adapter;
    /**
     * List the adapter shows. onRefresh clears it, timeline items go in at the front,
     * setAnchorData appends recommendation rows, and authorFileItem is appended once.
     */
    private List<IListShowData> allDatas;
    /**
     * Timeline items from every loaded page. They are kept apart so a later page can remove the
     * old block from allDatas and put the grown block back at the front.
     */
    private List<ADynamicsItem> dyDatas;
    /**
     * Recommendation rows are built only while this is null, so the pairing made from the first
     * anchor response is reused on every later refresh.
     */
    private List<AnchorRecommendItem> recommendItemList;
    private List<AFileItem> sctvAuthors;
    private MotionEvent mCurrentMotion;


    /**
     * Version of the dynamics data at the last anchor load; onFragmentShow compares it with the
     * current version.
     */
    private int dataVersion;
    @BindView(R.id.anchor_video_container)
    protected AbsoluteLayout videoContainer;

    /**
     * Timeline page number, raised by 1 for each "more" tap and reset by onRefresh; 0 marks the
     * first-page path in the callbacks.
     */
    private int index = 0;
    /**
     * Offsets for the group-author and other-author lists; a "more" tap raises them by 10 and a
     * refresh sets them back to 0.
     */
    private int authorIndex = 0;
    private int othetIndex = 0;
    private int count = 0;
    /**
     * Last anchor list received; circleOnClick reads its loop entry, so it stays null until
     * getAnchorPageList has succeeded.
     */
    private AnchorList lastAnchorList ;

    /**
     * Opens AnchorCircleActivity and passes the anchor loop entry as "ex_html" only when it is
     * non-empty.
     */
    OnItemInternalClick circleOnClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {

            Intent intent = new Intent(getContext(), AnchorCircleActivity.class);
            if (!TextUtils.isEmpty(lastAnchorList.getAnchorLoopEntry())) {
                intent.putExtra("ex_html", lastAnchorList.getAnchorLoopEntry());
            }
            startActivity(intent);

        }
    };
    /**
     * Every internal click from the adapter goes to itemClick, which picks the action from the
     * clicked view's id.
     */
    OnItemInternalClick playClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            itemClick(itemView,view,position);
        }
    };

    public AnchorFragment() {


    }

    /**
     * The "more" buttons last tapped; each is disabled while its request runs, and the success,
     * end and error callbacks enable it again.
     */
    private View vMoreAnchorFile;
    private View vMoreTimelist;
    /**
     * The one list row that carries both author lists. Whichever author callback runs first
     * creates it, and the contains check keeps it from being added twice.
     */
    private AuthorFileItem authorFileItem;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor, container, false);
        // Binding right after inflation fills the @BindView fields before initViews uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Paging happens through the "more" buttons inside the list, so the container's own
        // load-more stays off and onLoadMore is empty.
        refreshLayout.setLoadMoreEnabled(false);//true:启用 false：禁用
        manger = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        anchor_list.setItemAnimator(new DefaultItemAnimator());
        anchor_list.setLayoutManager(manger);

        // The content layout asks this fragment, through canScrollUp and canScrollDown, whether
        // the list can still scroll.
        detail.setiScrollView(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the video player's result is handled. The list position comes back in "ex_pos_item"
        // and defaults to -1, so a missing position is skipped.
        if (requestCode==SkipUtil.REQUEST_CODE_PLAY_BASE) {
            if (data != null && adapter != null) {
                int pos = data.getIntExtra("ex_pos_item", -1);
                if (pos >= 0) {
                    ADynamicsItem item = (ADynamicsItem) adapter.getItem(pos);
                    if (item != null) {

                        // RESULT_OK resets the saved position to 0. Any other result keeps
                        // "ex_pos" only when it is positive, so a -1 or 0 leaves the earlier
                        // value.
                        if (resultCode == Activity.RESULT_OK) {
                            item.setPlayedPos(0);
                        } else {
                            int playedPos = data.getIntExtra("ex_pos", -1);
                            if (playedPos > 0) {
                                item.setPlayedPos(playedPos);
                            }
                        }
                    }

                }
            }
        }

    }

    @Override
    protected void onFragmentUnShowed(boolean isCallFromPause) {
        super.onFragmentUnShowed(isCallFromPause);

        // Pauses the floating player when the fragment is hidden.
        if (floatVideoUtils!=null){
            floatVideoUtils.onPause();
        }
    }

    @Override
    public void onDestroyView() {


        // Removes the scroll listener that playVideo attached, before the view is destroyed.
        if (floatVideoUtils!=null){
            anchor_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        super.onDestroyView();
    }

    @Override
    public boolean hasShowPlayer() {
        return floatVideoUtils!=null&&floatVideoUtils.isHasInited();
    }

    @Override
    public boolean onBackPressed() {
        boolean consume = false;
        // The floating player handles back first; when it consumes the press the screen returns to
        // portrait, otherwise the base class decides.
        if (floatVideoUtils!=null&&floatVideoUtils.onBackPress()){
            consume = true;
            actionToPortrait();
        }else{
            consume = super.onBackPressed();
        }
        return consume;
    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        super.onFragmentShow(isFirst, isCallFromResume);


        // The first show always refreshes. Later shows refresh only when another part of the app
        // has changed the dynamics data version.
        if (isFirst){
            refreshLayout.autoRefresh();
        }else{
            //检测当前的数据版本 是不是改变了
            // On a later show, reload only if the data version recorded in setAnchorData has
            // changed.
            boolean isDiff = DatasVersionManager.isVersionDiff(Constances.DATA_VERSION_ADYNAMIC, dataVersion);
            if (isDiff){
                refreshLayout.autoRefresh();
            }
        }

        return true;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {//下拉刷新

        // Clears the shared list and resets all three paging values, so every list loads again
        // from its first page.
        if (allDatas==null){
            allDatas = new ArrayList<IListShowData>();
        }else{
            allDatas.clear();
        }
        index=0;
        authorIndex=0;
        othetIndex=0;
        // Only the timeline is requested here; its first-page callback starts the rest of the
        // chain.
        getTimeLineList();

    }

    private void getTimeLineList() {



        final HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("anchorId","");
        param.put("capacity",pageSize);
        param.put("index",index);
        param.put("requestType",ANCHOR_SCTV_TYPE);
        param.put("siteNumber","405");
        FUsers user = UserManager.getInstance().getUser();
        // A logged-out user is sent as an empty userId.
        if (user!=null&&!TextUtils.isEmpty(user.getUserId())){
            param.put("userId",user.getUserId());
        }else{
            param.put("userId", "");
        }
        NetUtils.getNetAdapter().getTimelineList(getOwnerName(), param, new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {
            @Override
            public void onSuc(List<ADynamicsItem> anchortimelines) {

                if (vMoreTimelist != null) {
                    vMoreTimelist.setEnabled(true);
                }

                if (dyDatas==null){
                    dyDatas = new ArrayList<>();
                }

                // First page: the first item is flagged as the sticky dynamics header, and the
                // last item gets "more" only on a full page. With 10 items item 9 gets it; with 7
                // items none does.
                if (index==0){
                    dyDatas.clear();
                    if (ListUtils.isListValued(anchortimelines)) {
                        ADynamicsItem aDi = anchortimelines.get(0);
                        aDi.setDynamics(true);
                        aDi.setSticky(true);
                        if (anchortimelines.size() >= pageSize) { //满一页时最后一项显示"更多"
                            aDi = anchortimelines.get(anchortimelines.size() - 1);
                            aDi.setMore(true);
                        }


                        dyDatas.addAll(0,anchortimelines);

                        // allDatas was just cleared by onRefresh, so the timeline block becomes
                        // the head of the list.
                        allDatas.addAll(0,dyDatas);
                    }

                }else{//加载更多：移除原有动态后重新拼接
                    // Removing the old block and putting the grown one back at the front keeps the
                    // timeline ahead of the recommendation and author rows.
                    if (allDatas != null && allDatas.containsAll(dyDatas)) {
                        allDatas.removeAll(dyDatas);
                    }
                    // The "more" flag moves from the old last item to the new page's last item.
                    // With 10 more items at index 1, dyDatas grows from 10 to 20 and item 19
                    // carries it.
                    dyDatas.get(dyDatas.size() - 1).setMore(false);
                    if (anchortimelines.size() >= pageSize) {
                        anchortimelines.get(anchortimelines.size() - 1).setMore(true);
                    }
                    dyDatas.addAll(anchortimelines);

                    if (dyDatas.size() >= totalCount) {
                        dyDatas.get(dyDatas.size() - 1).setJump(true);//达到上限后跳转到列表页
                    }

                    allDatas.addAll(0,dyDatas);
                    if (adapter != null) {
                        adapter.setData(allDatas);
                    }
                }

                // Only the first page continues the chain; a later page changes only the timeline
                // block.
                if (index==0){
                    getAnchorPageList();
                }
            }

            @Override
            public List<ADynamicsItem> doInBackground(List<ADynamicsItem> aDynamicsItems) {

                // Sets the dynamics view type on each item before onSuc receives the list.
                if (aDynamicsItems!=null){
                    for (ADynamicsItem dynamicsItem:aDynamicsItems) {
                        dynamicsItem.setViewType(AnchorHomePageAdapter.VIEWTYPE_DYNAMICS);
                    }
                }


                return super.doInBackground(aDynamicsItems);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (vMoreTimelist != null) {
                    vMoreTimelist.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // A failed timeline request stops the chain here, so the refresh indicator is
                // closed directly.
                if (vMoreTimelist != null) {
                    vMoreTimelist.setEnabled(true);
                }
                refreshLayout.refreshComplete();

            }
        });
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    private void getAnchorPageList() {

        // Without a channel URL the anchor list, and with it both author lists, are not requested:
        // the user sees a toast, an error is logged and the refresh ends.
        if (TextUtils.isEmpty(channelUrl)){
            toast("数据错误");
            JLog.e("int "+ getClass().getSimpleName() +" url wrong ::"+channelUrl);
            refreshLayout.refreshComplete();
            return;
        }

        NetUtils.getNetAdapter().getAnchorList(getOwnerName(), channelUrl, new AbsNetCallBack<AnchorList>(AnchorList.class) {
            @Override
            public void onSuc(AnchorList anchorList) {

                if (anchorList!=null) {
                    JLog.e("====anchor=="+anchorList.toString());
                  lastAnchorList  = anchorList;
                    // Records the data version and appends the recommendation rows after the
                    // timeline block.
                    setAnchorData(anchorList,recommendItemList);

                    // Starts both author requests at once. They can finish in either order, which
                    // is why each callback creates authorFileItem when it is still null.
                    if (index==0){
                        getSCTVAnchorList();
                        getOtherAnchorList();
                    }
                }
            }



            @Override
            public AnchorList doInBackground(AnchorList anchorList) {


                // Pairs programmes two per row. With five programmes p0 to p4 the rows are
                // (p0,p1), (p2,p3) and (p4). The first row is stuck, and only the row holding the
                // final programme keeps last set to true, because every earlier pass sets it to
                // false.
                if (anchorList!=null&&ListUtils.isListValued(anchorList.getAnchorNode())&&recommendItemList==null){
                    recommendItemList = new ArrayList<>();

                    List<FProgramme> programmeList = anchorList.getAnchorNode();
                    int tag = 0;
                    AnchorRecommendItem recommendItem = null;
                    for(int i = 0 ;i<programmeList.size();i++){
                        if (tag == 0) {
                            if (recommendItem!=null) {
                                recommendItemList.add(recommendItem);
                            }
                            recommendItem = new AnchorRecommendItem(programmeList.get(i),null);
                            recommendItem.setViewType(AnchorHomePageAdapter.VIEWTYPE_RECOMMEND);
                            tag++;
                            if (i == 0) {
                                recommendItem.setStick(true);
                            }
                        } else {
                            recommendItem.setProgramme2(programmeList.get(i));
                            tag = 0;
                            //每项放置2个节目
                        }

                        if ((i == programmeList.size() - 1) && recommendItem != null) {
                            recommendItem.setLast(true);
                        } else {
                            recommendItem.setLast(false);
                        }

                    }
                    // Adds the row still open after the loop, which holds one or two programmes.
                    if (recommendItem!=null) {
                        recommendItemList.add(recommendItem);
                    }
                }

                return super.doInBackground(anchorList);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                refreshLayout.refreshComplete();

            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Closes the refresh indicator once the anchor request has ended, through
                // onNetFinish.
                onNetFinish();
            }
        });
    }

    /**
     * 获取其他作者列表
     */
    private List<AFileItem> otherAuthors;
    /**
     * Loads the other-author list in pages of 10, starting at othetIndex.
     */
    private void getOtherAnchorList(){
        final HashMap<String, Object> otherparam = new HashMap<String, Object>();
        otherparam.put("count",10);
        otherparam.put("index", othetIndex);
        otherparam.put("requestType",ANCHOR_OTHER__TYPE);
        otherparam.put("siteNumber","405");
        NetUtils.getNetAdapter().getRadioHostDoc(getOwnerName(), otherparam, new AbsListNetCallback<AFileItem>(AFileItem.class) {
            @Override
            public void onSuc(List<AFileItem> aFileItems) {

                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }

                if (otherAuthors==null){
                    otherAuthors = new ArrayList<>();
                }

                // An empty page leaves the current list as it is, even at offset 0.
                if (ListUtils.isListValued(aFileItems)){

                    // Offset 0 replaces the list; a higher offset appends to it.
                    if (othetIndex==0){
                        otherAuthors.clear();
                    }
                    otherAuthors.addAll(aFileItems);
                }

                if (authorFileItem==null){
                    authorFileItem = new AuthorFileItem();
                    authorFileItem.setViewType(AnchorHomePageAdapter.VIEWTYPE_FILE);
                }
                authorFileItem.setOtherFileItem(otherAuthors);
                // "more" stays on only while the last page was full, and jump turns on once 20 or
                // more authors are loaded.
                if (aFileItems!=null&&aFileItems.size()>=10){
                    authorFileItem.setOtherMore(true);
                }else{
                    authorFileItem.setOtherMore(false);
                }
                if (otherAuthors.size()>=totalAuchorFileCount){
                    authorFileItem.setOhterJump(true);
                }else{
                    authorFileItem.setOhterJump(false);
                }

                if (!allDatas.contains(authorFileItem)){
                    allDatas.add(authorFileItem);
                }
                // The adapter may not exist yet if the group-author request has not succeeded; in
                // that case the row appears when that callback builds the adapter from allDatas.
                if (adapter != null) {
                    adapter.setData(allDatas);
                }

            }

            @Override
            public List<AFileItem> doInBackground(List<AFileItem> aFileItems) {

                if (aFileItems!=null){
                    for (AFileItem oneFile:aFileItems) {
                        // Both author lists give their items the same view type.
                        oneFile.setViewType(6);
                    }
                }

                return super.doInBackground(aFileItems);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }
                refreshLayout.refreshComplete();

            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }
            }
        });
    }
    /**
     * 获取集团作者列表
     */

    private void getSCTVAnchorList(){
        // Same paging as the other-author list, starting at authorIndex. This callback also builds
        // the adapter the first time it succeeds.
        final HashMap<String, Object> sctvParam = new HashMap<String, Object>();
        sctvParam.put("count",10);
        sctvParam.put("index", authorIndex);
        sctvParam.put("requestType",ANCHOR_SCTV_TYPE);
        sctvParam.put("siteNumber","405");
        NetUtils.getNetAdapter().getRadioHostDoc(getOwnerName(), sctvParam, new AbsListNetCallback<AFileItem>(AFileItem.class) {
            @Override
            public void onSuc(List<AFileItem> aFileItems) {

                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }

                if (sctvAuthors==null){
                    sctvAuthors = new ArrayList<>();
                }

                if (ListUtils.isListValued(aFileItems)){
                    if (authorIndex==0){
                        sctvAuthors.clear();
                    }
                    sctvAuthors.addAll(aFileItems);
                }

                if (authorFileItem==null){
                    authorFileItem = new AuthorFileItem();
                    authorFileItem.setViewType(AnchorHomePageAdapter.VIEWTYPE_FILE);
                }
                authorFileItem.setSctvFileItem(sctvAuthors);
                if (aFileItems!=null&&aFileItems.size()>=10){
                    authorFileItem.setSctvMore(true);
                }else{
                    authorFileItem.setSctvMore(false);
                }
                if (sctvAuthors.size()>=totalAuchorFileCount){
                    authorFileItem.setSctvJump(true);
                }else{
                    authorFileItem.setSctvJump(false);
                }
                if (!allDatas.contains(authorFileItem)){
                    allDatas.add(authorFileItem);
                }

                // The adapter is attached to the RecyclerView only here, so nothing is shown until
                // the group-author list has loaded once.
                if (adapter==null) {
                    adapter = new AnchorHomePageAdapter(getContext(), allDatas).setItemInternalClick(circleOnClick);
                    adapter.setPlayClick(playClick);
                    adapter.setFragment(AnchorFragment.this);
                    ArrayList<Pair<String,String>> pairs = new ArrayList<>();
                    pairs.add(new Pair("页面","首页"));
                    pairs.add(new Pair("栏目","主播"));
                    pairs.add(new Pair("行为类型","点击"));
                    adapter.setPairs(pairs);
                    anchor_list.setAdapter(adapter);
                    anchor_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // Looks at the child 5 pixels from the top, in the middle of the
                            // header width, and copies its content description into the sticky
                            // title. The icon is shown when the title reads "主播动态".
                            View stickyInfoView = recyclerView.findChildViewUnder(headView.getMeasuredWidth() / 2, 5);
                            //吸顶标题文字取自顶部条目的 ContentDescription
                            if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                                tvHeadText.setText(String.valueOf(stickyInfoView.getContentDescription()));
                                if (tvHeadText.getText().equals("主播动态")){
                                    ivHeadView.setVisibility(View.VISIBLE);
                                }
                            }

                            // Looks at the child just below the header's bottom edge and reads its
                            // tag as an int.
                            View transInfoView = recyclerView.findChildViewUnder(headView.getMeasuredWidth() / 2, headView.getMeasuredHeight() + 1);

                            if (transInfoView != null && transInfoView.getTag() != null) {
                                int tag = (int) transInfoView.getTag();
                                //下一个分组标题靠近时把吸顶标题向上推
                                int dealtY = transInfoView.getTop() - headView.getMeasuredHeight();
                                if (tag == 2) {
                                    if (transInfoView.getTop() > 0) {
                                        headView.setTranslationY(dealtY);
                                    } else {
                                        ivHeadView.setVisibility(View.GONE);
                                        headView.setTranslationY(0);
                                    }
                                } else if (tag == 3) {
                                    headView.setTranslationY(0);
                                }
                            }
                        }});
                } else {
                    adapter.setData(allDatas);
                }


            }

            @Override
            public List<AFileItem> doInBackground(List<AFileItem> aFileItems) {

                if (aFileItems!=null){
                    for (AFileItem oneFileItem:aFileItems) {
                        oneFileItem.setViewType(6);
                    }
                }

                return super.doInBackground(aFileItems);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }
            }
        });
    }

    /**
     * Closes the indicator only while a refresh is running, so calling it after an error path has
     * already closed it does nothing.
     */
    private synchronized void onNetFinish(){
        if (refreshLayout.isRefreshing()){
            refreshLayout.refreshComplete();//canrefreshlayout 的隐藏
        }

    }


    /**
     * The anchor list argument is not read; the method records the data version and appends the
     * rows that were paired beforehand.
     */
    public void setAnchorData(AnchorList anchorData,List<AnchorRecommendItem> recommendList) {

        //记录当前的数据版本
        // Records the data version that onFragmentShow compares against to decide on an automatic
        // refresh.
        dataVersion = DatasVersionManager.getVersion(Constances.DATA_VERSION_ADYNAMIC);

        if (ListUtils.isListValued(recommendList)){
            allDatas.addAll(recommendList);
        }
    }




    /**
     * Holder of the item last liked, whose like icon is enlarged at once.
     */
    private AnchorHomeDynamicsHolder lastHolder;

    private void playVideo(View img, String title) {
        NetModeUtil.GetNetype(getContext());
        boolean isnew = initFloat(img,videoContainer,otherHeight);
        if (isnew){
            anchor_list.addOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        floatVideoUtils.play(img, contentVideoUrl, title,true);
    }

    private void itemClick(final View itemView, View view, int position){

        switch (view.getId()){

            //视频播放
            case R.id.item_anchor_home_dynamics_video_play:
                // Builds the full video address, saves it in contentVideoUrl and opens the player
                // with the item's saved position and its list position; both come back to
                // onActivityResult.
                ADynamicsItem aDynamicsItem = (ADynamicsItem) adapter.getItem(position);
                contentVideoUrl = UrlUtils.linkUrls("http://files.example/", aDynamicsItem.getContentVideo());

                SkipUtil.skipToVideoPlay(AnchorFragment.this, contentVideoUrl, aDynamicsItem.getPlayedPos(), position);
                break;

            case R.id.rb_auchor_file_other://刷新其他作者
                // Setting the offset to 0 makes the callback replace that author list with its
                // first page.
                othetIndex = 0;
                getOtherAnchorList();
                break;

            case R.id.rb_auchor_file_sctv://刷新集团作者
                authorIndex = 0;
                getSCTVAnchorList();
                break;

            case R.id.tv_anchor_comment:

                ADynamicsItem adyd = (ADynamicsItem) adapter.getItem(position);
                Intent intentToComment = new Intent(getContext(), CommentDetailActivity.class);
                intentToComment.putExtra("ex_data",adyd);
                intentToComment.putExtra("ex_comment_type", 3);
                startActivity(intentToComment);
                break;
            case R.id.tv_anchor_dynamics_home_page_more:

                // The button is disabled before the request so repeated taps cannot load the same
                // page twice. The jump branch enables it again at once, because no request
                // follows.
                vMoreTimelist = view;
                vMoreTimelist.setEnabled(false);
                ADynamicsItem dy = (ADynamicsItem) adapter.getItem(position);
                if(dy.isJump()){//转到列表
                    vMoreTimelist.setEnabled(true);
                    Intent intent = new Intent(getContext(),AnchorDyListActivity.class);
                    startActivity(intent);

                }else {
                    index += 1;
                    getTimeLineList();
                }

                break;

            //作者文件 更多
            case R.id.tv_anchor_file_more:
                vMoreAnchorFile = view;
                vMoreAnchorFile.setEnabled(false);

                // The button's boolean tag picks the list: true pages the group authors, false
                // pages the others, each 10 further.
                boolean sctv = (boolean) view.getTag();

                if (sctv){
                    authorIndex+=10;
                    getSCTVAnchorList();
                }else{
                    othetIndex+=10;
                    getOtherAnchorList();
                }
                break;

            case R.id.tv_anchor_up:

                // A logged-out user is sent to the login screen and no like is sent.
                if (!UserManager.isLoginS()){
                    toLogin();
                    return;
                }

                ADynamicsItem upAd = (ADynamicsItem) adapter.getItem(position);
                doUp(upAd,position);
                break;

            default:
                break;
        }
    }


    /**
     * Enlarges the like icon right away on the visible holder, then sends the like request with
     * the item's dynamic id and the current user id.
     */
    private void doUp(final ADynamicsItem aDynamicsItem, final int position) {

        final RecyclerView.LayoutManager lm = anchor_list.getLayoutManager();
        final View lastView = lm.findViewByPosition(position);
        if (lastView!=null&&anchor_list.getChildViewHolder(lastView) instanceof AnchorHomeDynamicsHolder) {
            lastHolder = (AnchorHomeDynamicsHolder) anchor_list.getChildViewHolder(lastView);
            if (lastHolder!=null){
                lastHolder.getTvUp().setDrawableEnlarge();
            }

        }

        //上传点赞
        ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("dynamicId",aDynamicsItem.getDynamicId());

        paramsEditor.put("fType",1);
        paramsEditor.put("userId",UserManager.getInstance().getUser().getUserId());

        // The parameters are encrypted with the user's token before they are sent.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {

            @Override
            public void onSuc(SingleResult singleResult) {
                if (singleResult.isSuccess()){
                    // A successful like is recorded as a user operation, together with the dynamic
                    // id and the current channel id.
                    SkipUtil.skipToAddUserOperate(getActivity(),getOwnerName(),13,2,"主播圈点赞",aDynamicsItem.getDynamicId(),Cache.getInstance().getCurrentChannelId());
                    // The tapped item is toggled once: a liked one loses one count, an unliked
                    // one gains one, and its status flips. Every timeline entry with the same
                    // dynamic id then copies it. addIntegral runs only when a like is turned
                    // on.
                    aDynamicsItem.setAttitudesCount(aDynamicsItem.getAttitudesStatus()?aDynamicsItem.getAttitudesCount()-1:aDynamicsItem.getAttitudesCount()+1);
                    aDynamicsItem.setAttitudesStatus(!aDynamicsItem.getAttitudesStatus());
                    for (ADynamicsItem timelineItem:dyDatas) {
                        if (timelineItem.getDynamicId().equals(aDynamicsItem.getDynamicId())){
                            timelineItem.setAttitudesCount(aDynamicsItem.getAttitudesCount());
                            timelineItem.setAttitudesStatus(aDynamicsItem.getAttitudesStatus());
                            adapter.notifyDataSetChanged();
                            if (timelineItem.getAttitudesStatus()){
                                addIntegral(Constances.ADD_INTEGRAL_DOUP);
                            }

                        }
                    }
                }

            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                super.onError(ex, errorMsg, netCode);
            }
        });


    }

    /**
     * Returns this so it can be chained when the fragment is created; the height is stored for
     * setting up the floating player.
     */
    public AnchorFragment setOtherHeight(int otherHeight){
        this.otherHeight = otherHeight;
        return this;
    }

    private int otherHeight;

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        // Direction -1 asks whether the list can still scroll toward its top; while it can, a pull
        // gesture scrolls the list instead of starting a refresh.
        return ViewCompat.canScrollVertically(anchor_list,-1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(anchor_list,1);
    }

    protected void toLogin() {
        // Starts login for a result under CODE_REQUEST_LOGIN.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

}
