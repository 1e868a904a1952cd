/*
 * Builds the home screen: it fetches the channel list from the network and drops the entries that
 * only carry a search or contribution URL. It merges the rest with the column choice saved in
 * shared preferences and shows the chosen columns as tabs over a ViewPager of child column
 * fragments. Data flows getColumn → setData → compareSaveData or noSaveColumn → adapter setup →
 * refreshColumnTab, and AddColumnActivity's result rebuilds the tabs through onActivityResult and
 * refreshData. The Cache singleton holds the current channel id, the TV URL and the channel list,
 * while the "column_list_id" preference holds every column with its choice flag as JSON. Hiding,
 * back presses and player queries are passed on to the child fragment of the current page.
 */
package com.tornerex.pingchang.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.activities.AddColumnActivity;
import com.tornerex.pingchang.ui.activities.ChooseCityActivity;
import com.tornerex.pingchang.ui.activities.LookBackActivity;
import com.tornerex.pingchang.ui.activities.SearchActivity;
import com.tornerex.pingchang.ui.adapter.HomePagerAdapter;
import com.tornerex.pingchang.ui.dialog.ChooseCityFuncFragment;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnTabSelectListener {
    /**
     * Relative path of the channel list, passed to getChannelArray together with the owner name.
     */
    private final String ColumnUrl = "sctv/index.json";
    /**
     * Request code used when AddColumnActivity is started for a result.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Intent extra key under which the full column list, chosen and unchosen, is handed to
     * AddColumnActivity.
     */
    public static final String COLUMN_DATA = "column_data";
    @BindView(R.id.home_top)
    protected ViewGroup topLay;
    @BindView(R.id.home_top_lay_tab)
    protected ViewGroup tabLay;
    @BindView(R.id.home_tablay)
    protected SlidingTabLayout home_tablay;
    @BindView(R.id.home_content_vp)
    protected ViewPager home_content_vp;
    @BindView(R.id.home_add_iv)
    protected ImageView add_column;
    @BindView(R.id.home_no_data_ct)
    protected CustomFontTextView no_data;
    @BindView(R.id.home_content_ll)
    protected LinearLayout content_ll;

    @BindView(R.id.title_txt)
    protected CustomFontTextView titleTxt;

    @BindView(R.id.title_top_logo)
    protected ImageView homeLog;

    @BindView(R.id.title_top_logo_dingwei)
    protected ImageView homeLogD;

    @BindView(R.id.lz_home_top)
    protected RelativeLayout lzTitle;

    @BindView(R.id.lz_title_top_logo)
    protected ImageView lzhomeLog;

    @BindView(R.id.lz_title_left_logo)
    protected ImageView lzLeftLogo;

    @BindView(R.id.normal_home_top)
    protected RelativeLayout normalTitle;

    private String searchUrl;
    private String contributeUrl;
    private String anouncementUrl;
    private String playBackUrl;
    /**
     * Tab list in page order; getCurrentColumnId indexes it by tab position, so it must match the
     * adapter's pages. setData replaces it only when the merged list is non-empty, and refreshData
     * replaces it when the user picked at least one column.
     */
    private ArrayList<FocusColumn> thisColumnList;
    /**
     * Static handle to the live fragment for other classes; onViewCreated sets it and
     * onDestroyView clears it.
     */
    private static HomeFragment instance;
    private HomePagerAdapter homePagerAdapter;
    /**
     * Full merged column list with choice flags; it is sent to AddColumnActivity when the
     * preference is empty.
     */
    private List<FocusColumn> al_column;
    private Gson gson;
    private FragmentManager fragmentManager;

    public static HomeFragment getInstance(){
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        fragmentManager = getChildFragmentManager();
        return view;
    }

    /**
     * instance is set after the column request starts, so getInstance() returns null while no
     * view of this fragment exists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getColumn();
        instance = this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ColumnBaseFragment cbf = getCurrentFragment();
        if (hidden){
            lastColumnId = Cache.getInstance().getCurrentChannelId();
        }else {
            Cache.getInstance().setCurrentChannelId(lastColumnId);
        }
        if (cbf != null){
            cbf.setParentShowing(!hidden);
            cbf.onHiddenChanged(hidden);
        }
    }

    private void getColumn(){
        // Both callbacks close the progress shown by the retry click; an error shows the retry
        // text in place of the tabs.
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), ColumnUrl, new AbsListNetCallback<FocusColumn>(null) {
            @Override
            public void onSuc(List<FocusColumn> fChannels) {
                closeProgress();
                // The channel list also carries the address of the look-back programmes.
                playBackUrl = getPageResponse().getData().getLookbackUrl();
                setData( fChannels);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                closeProgress();
                no_data.setVisibility(View.VISIBLE);
                content_ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Splits the fetched channels: types "8" and "10" only supply a URL and are dropped from the
     * tab list; type "3" (TV) also supplies the TV URL and stays. Every channel is marked chosen
     * first, then the saved choice (compareSaveData) picks the tabs. An empty or missing list
     * shows the retry text instead.
     */
    private void setData( List<FocusColumn> fChannels) {
        if (ListUtils.isListValued(fChannels)) {
            content_ll.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            Cache.getInstance().setfChannels(fChannels);
            // Removing an entry shifts the next one into index i, so i-- makes the loop test it.
            // For example, with [type 8, type 1], i=0 removes the first entry, i becomes -1 and
            // then 0, and the type 1 entry is checked.
            for (int i = 0; i < fChannels.size(); i++ ){
                FocusColumn column = fChannels.get(i);
                String channelType = column.getChannelType();
                column.setChoice(true);
                if (channelType.equals("8")){
                    searchUrl = column.getChannelUrl();
                    fChannels.remove(column);
                    i--;
                } else if (channelType.equals("10")){
                    contributeUrl = column.getChannelUrl();
                    BaseFragment.setRebllionUrl(contributeUrl);
                    fChannels.remove(column);
                    i--;
                } else if (channelType.equals("3")){
                    // The TV column also gives the live column its TV and radio strip.
                    Cache.getInstance().setTvUrl(column.getChannelUrl());
                }
            }
            // handleColumn prepares the list for the adapter before the saved choice is applied,
            // so compareSaveData sees the adapter's version of the list.
            List<FocusColumn> handleList = compareSaveData(HomePagerAdapter.handleColumn(fChannels));
            if (ListUtils.isListValued(handleList)){
                thisColumnList = new ArrayList<>();
                thisColumnList.addAll(handleList);
                // After a load the first tab is taken as the current channel.
                String id = getCurrentColumnId(0);
                Cache.getInstance().setCurrentChannelId(id);
            }
            // b tells refreshColumnTab whether to restyle the tab strip. That is always done on
            // first creation, and on a reload only when the page count changed.
            boolean b = true;
            if (homePagerAdapter==null) {
                homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), handleList);
                setAdapterTopHeiht(true);
                home_content_vp.setAdapter(homePagerAdapter);
                home_content_vp.setOffscreenPageLimit(1);
                home_tablay.setViewPager(home_content_vp);
            } else {
                int s = homePagerAdapter.getCount();
                setAdapterTopHeiht(true);
                homePagerAdapter.setData(handleList);
                if (s != homePagerAdapter.getCount()){
                    b = true;
                }else {
                    b = false;
                }
            }
            home_tablay.setOnTabSelectListener(this);
            // With one to five tabs each tab gets an equal share of the screen width. For example,
            // a 1080 px screen with 4 tabs gives 270 px, which is converted to dp for the tab
            // layout. Six or more tabs keep their padded widths.
            if (handleList.size() > 0 && handleList.size()<=5){
                home_tablay.setTabWidth(UIUtils.px2dip(getActivity(), UIUtils.getScreenWidth()/handleList.size()));
            }
            refreshColumnTab(b);
        }else {
            no_data.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null before the adapter exists or when it has no pages; otherwise returns the
     * fragment of the page now shown.
     */
    public ColumnBaseFragment getCurrentFragment(){
        ColumnBaseFragment cbf = null;
        if (home_content_vp!=null && homePagerAdapter!=null && homePagerAdapter.getCount()!=0){
            cbf = homePagerAdapter.getFragmentByPos(home_content_vp.getCurrentItem());

            JLog.e("ffsf " + cbf);
        }
        return cbf;
    }

    /**
     * Reads the list AddColumnActivity returned under "column" and keeps only the chosen entries,
     * using the same i-- step as setData so that no entry is skipped. If none are chosen, the
     * current tabs stay as they are; otherwise a new adapter is always built, unlike setData,
     * which reuses its adapter.
     */
    private void refreshData(Intent data) {
        ArrayList<FocusColumn> al_data = (ArrayList<FocusColumn>) data.getSerializableExtra("column");
        for (int i = 0; i < al_data.size(); i++){
            if (al_data.get(i).isChoice() == false){
                al_data.remove(i);
                i--;
            }
        }
        if(al_data.size()==0){
            return;
        }
        if (ListUtils.isListValued(al_data)){
            thisColumnList = new ArrayList<>();
            thisColumnList.addAll(al_data);
        }
        homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), al_data);
        setAdapterTopHeiht(true);
        home_content_vp.setAdapter(homePagerAdapter);
        home_content_vp.setOffscreenPageLimit(1);
        home_tablay.setViewPager(home_content_vp);
        refreshColumnTab(true);
    }

    /**
     * Tab padding depends on the count: six or fewer tabs use tab_home_padding_l, exactly seven
     * use tab_home_padding, and more than seven use tab_home_padding_m. The last selected tab is
     * then restored if it still exists; otherwise it is clamped to the last tab, so a saved
     * position of 5 with 3 new tabs becomes 2.
     */
    private void refreshColumnTab(boolean b) {
        int size = homePagerAdapter.getCount();
        if (size != 0) {
            if (b){
                // Equal spacing is turned off so that the padding set below decides each tab's
                // width.
                home_tablay.setTabSpaceEqual(false);
                float d = getResources().getDimension(R.dimen.tab_home_padding_m);
                if (size<=6){
                    d = getResources().getDimension(R.dimen.tab_home_padding_l);
                }else if (size==7){
                    d = getResources().getDimension(R.dimen.tab_home_padding);
                }
                home_tablay.setTabPaddingPx(d);
                home_tablay.notifyDataSetChanged();
                if (homePagerAdapter.getCount() > currentTabPosition){
                    home_tablay.setCurrentTab(currentTabPosition);
                }else if (currentTabPosition>0){
                    currentTabPosition = homePagerAdapter.getCount()-1;
                    home_tablay.setCurrentTab(currentTabPosition);
                } else {
                    home_tablay.setCurrentTab(0);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    @Override
    public boolean hasShowPlayer(){
        BaseFragment bf = getCurrentFragment();
        return (bf != null && bf.hasShowPlayer());
    }

    private final static String IS_EXHCNAGE="IS_EXCHANGE";
    /**
     * One ButterKnife handler serves seven views: search in both headers, the retry text, the
     * add-column icon, look-back in both headers and the location mark.
     */
    @OnClick({R.id.home_search_iv, R.id.home_no_data_ct,R.id.home_add_iv, R.id.lz_home_look_back_tv, R.id.home_look_back_tv, R.id.lz_home_search_iv, R.id.title_top_logo_dingwei})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.home_search_iv:
            case R.id.lz_home_search_iv:
                ColumnBaseFragment cbf = getCurrentFragment();
                // A TV column gets parentTitleClick before the search screen opens.
                if (cbf instanceof TvFragment){
                    TvFragment tv = (TvFragment) cbf;
                    tv.parentTitleClick();
                }
                // The search screen opens with a shared-element transition from the tapped icon,
                // using the voice_id string as the transition name.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                        view, getString(R.string.voice_id));
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent, options.toBundle());
                break;
            case R.id.home_add_iv:
                Intent addColumnIntent = new Intent(getActivity(), AddColumnActivity.class);
                // The saved preference wins over al_column because it holds every column with its
                // choice flag as JSON; with neither available a toast is shown instead.
                String param = (String) SharedPreferencesUtil.getParam(getActivity(), "column_list_id", "");
                if (!TextUtils.isEmpty(param)){
                    ArrayList<FocusColumn> focusColumns = initGson().fromJson(param, new TypeToken<ArrayList<FocusColumn>>(){}.getType());
                    addColumnIntent.putExtra(COLUMN_DATA, focusColumns);
                    startActivityForResult(addColumnIntent, REQUEST_CODE);
                }else if(ListUtils.isListValued(al_column)){
                    addColumnIntent.putExtra(COLUMN_DATA, (Serializable) al_column);
                    startActivityForResult(addColumnIntent, REQUEST_CODE);
                }else {
                    toast("没有更多栏目");
                }
                break;
            case R.id.title_top_logo_dingwei:
                // The location mark beside the logo opens the city choice, showing the current one.
                Intent cityIntent = new Intent(getActivity(), ChooseCityActivity.class);
                cityIntent.putExtra(ChooseCityActivity.TITLE_KEY, Cache.getInstance().getChoosedCityTitle());
                startActivity(cityIntent);
                break;
            case R.id.home_no_data_ct:
                showProgress("数据正在加载中...");
                getColumn();
                break;
            case R.id.home_look_back_tv:
            case R.id.lz_home_look_back_tv:
                Intent playBackIntent = new Intent(getActivity(), LookBackActivity.class);
                // The look-back screen is opened only for a non-empty URL ending in ".json",
                // passed as "ex_url"; any other value shows an error toast.
                if (!TextUtils.isEmpty(playBackUrl) && playBackUrl.endsWith(".json")){
                    playBackIntent.putExtra("ex_url", playBackUrl);
                    startActivity(playBackIntent);
                }else {
                    toast("数据错误");
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null){
            int pos = data.getIntExtra("select_pos", 0);
            if (pos>0){
                refreshData(data);
                int currentPos = home_content_vp.getCurrentItem();
                home_content_vp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPos != pos){
                            home_content_vp.setCurrentItem(pos);
                        }else {
                            home_content_vp.setCurrentItem(currentPos);
                        }
                    }
                }, 200);
            }else {
                refreshData(data);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        ColumnBaseFragment f = getCurrentFragment();
        boolean back = false;
        if (null != f) {
            back = f.onBackPressed();
        }
        return back?back:super.onBackPressed();
    }

    /**
     * Creates one Gson lazily and reuses it for every preference read and write.
     */
    private Gson initGson(){
        if (gson==null){
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Gives the adapter the combined height of the header and the tab bar. A view reports height 0
     * until it is laid out, so for a new adapter the sum is read 500 ms later. The runnable reads
     * the homePagerAdapter field when it runs, so the newest adapter gets the value.
     */
    private void setAdapterTopHeiht(boolean isNewInstance) {
        if (isNewInstance){
            topLay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    homePagerAdapter.setTopHeight(topLay.getHeight() + tabLay.getHeight());
                }
            }, 500);
        }else {
            homePagerAdapter.setTopHeight(topLay.getHeight() + tabLay.getHeight());
        }
    }

    public int getCurrentSelectedIndex() {
        return home_content_vp.getCurrentItem();
    }

    /**
     * These three methods look up the page of a column type through getPosCurrentPage and switch
     * to it only when the result is above 0. A match at page 0 therefore leaves the current page
     * as it is.
     */
    public void setCurrentSelectIndex() {
        int pos = homePagerAdapter.getPosCurrentPage(String.valueOf(HomePagerAdapter.TYPE_NEWS));
        if (pos > 0){
            home_content_vp.setCurrentItem(pos);
        }
    }

    public void setCurrentTvAudioIndex() {
        int pos = homePagerAdapter.getPosCurrentPage(String.valueOf(HomePagerAdapter.TYPE_BTV));
        if (pos > 0){
            home_content_vp.setCurrentItem(pos);
        }
    }

    public void setCurrentSpecialIndex(){
        int pos = homePagerAdapter.getPosCurrentPage(String.valueOf(HomePagerAdapter.TYPE_SPECIAL));
        if (pos > 0){
            home_content_vp.setCurrentItem(pos);
        }
    }

    private List<FocusColumn> ot_column;
    private List<FocusColumn> compareSaveData2(List<FocusColumn> netList) {
        al_column = netList;
        if(netList.size()<=6){
            add_column.setVisibility(View.GONE);
        }else {
            String param = (String) SharedPreferencesUtil.getParam(getActivity(), "column_list_id", "[]");
            ArrayList<String> selectIds = initGson().fromJson(param, new TypeToken<ArrayList<String>>(){}.getType());
            JLog.e("qwer   selectids="+selectIds);
            if (ot_column == null){
                ot_column = new ArrayList<>();
            }else {
                ot_column.clear();
            }
            ArrayList<String> idsTemp = new ArrayList<>(selectIds);
            String id = null;
            ArrayList<FocusColumn> list = new ArrayList<>();
            if(idsTemp.size()==1){
                id = idsTemp.get(0);
            }
            for (int i = 0; i < netList.size(); i++){
                FocusColumn fc;
                if (i<6){
                    list.add(netList.get(i));
                }else {
                    fc = netList.get(i);
                    ot_column.add(fc);
                    if (TextUtils.isEmpty(id) && idsTemp.size() > 0){
                        for (int j = 0; j < idsTemp.size(); j++){
                        }
                    }
                }
            }
            for (int i = 0; i < selectIds.size(); i++){

            }
            netList = list;
        }
        return netList;
    }

    /**
     * Applies the saved flags. For each network column, a saved entry with the same channelId
     * supplies its choice flag, and types "12" and "0" are then forced to chosen. The inner loop
     * runs only when the saved list is non-empty. Columns not in the saved list keep the flag they
     * arrived with. For example, saved [{id 5, unchosen}] and network [id 5, id 7] yield [id 7] if
     * id 7 arrived chosen.
     */
    private List<FocusColumn> compareSaveData(List<FocusColumn> netList) {
        ArrayList<FocusColumn> saveList = new ArrayList<>();
        String param = (String) SharedPreferencesUtil.getParam(getActivity(), "column_list_id", "");
        if (!TextUtils.isEmpty(param)){
            ArrayList<FocusColumn> focusColumns = initGson().fromJson(param, new TypeToken<ArrayList<FocusColumn>>(){}.getType());
            for (FocusColumn netColumn : netList) {
                int channelId = netColumn.getChannelId();
                for (int i = 0; i < focusColumns.size(); i++) {
                    if (channelId == focusColumns.get(i).getChannelId()) {
                        netColumn.setChoice(focusColumns.get(i).isChoice());
                    }
                    if ("12".equals(netColumn.getChannelType())){
                        netColumn.setChoice(true);
                    }else if ("0".equals(netColumn.getChannelType())){
                        netColumn.setChoice(true);
                    }
                }
                if (netColumn.isChoice()){
                    saveList.add(netColumn);
                }
            }
            // The network list, now carrying the merged flags, replaces the saved one, so columns
            // the server no longer sends drop out of the preference.
            al_column = netList;
            String s = initGson().toJson(al_column);
            SharedPreferencesUtil.setParam(getActivity(), "column_list_id", s);
            // If the merge leaves no chosen column, the default choice is used so that the screen
            // always has tabs.
            if(!ListUtils.isListValued(saveList)){
                saveList = noSaveColumn(netList);
            }
        }else {
            saveList = noSaveColumn(netList);
        }
        return saveList;
    }

    /**
     * Default choice: with more than seven columns, the first seven are chosen, the rest are
     * unchosen and the add icon is shown. For example, ten columns give tabs for indices 0–6, with
     * 7–9 left for AddColumnActivity. With seven or fewer, all are chosen and the icon is hidden.
     * The result is saved as the new preference.
     */
    private ArrayList<FocusColumn> noSaveColumn(List<FocusColumn> netList) {
        // al_column refers to the same list as netList, so the setChoice calls below change the
        // objects that are saved.
        al_column = netList;
        ArrayList<FocusColumn> list = new ArrayList<>();
        if(netList.size()>7){
            add_column.setVisibility(View.VISIBLE);
            for (int i = 0; i < netList.size(); i++){
                if (i<7){
                    list.add(netList.get(i));
                    al_column.get(i).setChoice(true);
                }else {
                    al_column.get(i).setChoice(false);
                }
            }
        }else {
            add_column.setVisibility(View.GONE);
            list.addAll(netList);
            for(FocusColumn column : al_column){
                column.setChoice(true);
            }
        }
        String s = initGson().toJson(al_column);
        SharedPreferencesUtil.setParam(getActivity(), "column_list_id", s);
        return list;
    }

    /**
     * Read by onTabSelect: only together with tab 0 does it switch the header to the city-logo
     * layout.
     */
    private boolean isShowLZ = false;//是否展示快速定位的那个标识
    public boolean isShowLZ(){return isShowLZ;}

    private boolean isShowCityFunc = false;
    private ChooseCityFuncFragment chooseCityFuncFragment;
    private ChooseCityFuncFragment toInstallFuncFragment;
    private ChooseCityFuncFragment arouseAppFuncFragment;
    public final static String NET_TAG = "chooseCityFuncFragment";
    private final static String LOCATION_CITY = "LOCATION_CITY";
    private final static String IS_START = "IS_START";

    //判定当前点击的tablayout
    private int currentTabPosition = 0;


    /**
     * On a tab tap, the position is recorded for refreshColumnTab and the channel id is stored in
     * Cache. Then a click event carrying the page title is sent to GridsumWebDissector, and
     * finally the header layout is chosen.
     */
    @Override
    public void onTabSelect(int position) {
        currentTabPosition = position;
        String id = getCurrentColumnId(position);
        Cache.getInstance().setCurrentChannelId(id);

        JLog.e("home_tablay onTabSelect", "id = " + id);
        JLog.e("onTabSelect ", "position=" + position);


        if(home_content_vp!=null){//点击埋点
            String title = home_content_vp.getAdapter().getPageTitle(position).toString();
            JLog.e("home_tablay onTabSelect", "title = " + title);
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<>("页面", "首页"));
            pairs.add(new Pair<>("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(this, "", title,"" , 200, pairs);
        }

        //更换头部布局Logo区域
        if(position == 0 && isShowLZ){
            // The city header shows the chosen city's title in bold; its icon is loaded only when
            // Cache has a non-empty icon URL.
            lzTitle.setVisibility(View.VISIBLE);
            normalTitle.setVisibility(View.GONE);
            titleTxt.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(Cache.getInstance().getChoosedCityIcon())){//设置选择的cityLogo
                GlideUtil.loadImgWith11DefTopImg(getContext() , Cache.getInstance().getChoosedCityIcon() , lzhomeLog);
            }
            titleTxt.setText(Cache.getInstance().getChoosedCityTitle());
            titleTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            lzTitle.setVisibility(View.GONE);
            normalTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselect(int position) {
        currentTabPosition = position;
        String id = getCurrentColumnId(position);
        Cache.getInstance().setCurrentChannelId(id);
        JLog.e("home_tablay onTabReselect", "id = " + id);
    }

    @Override
    public void onTabScrollTo(int position) {
        String id = getCurrentColumnId(position);
        Cache.getInstance().setCurrentChannelId(id);
    }

    /**
     * Returns "" when the tab list is null or empty, otherwise the channel id as text, so id 42
     * gives "42". The position must lie within thisColumnList.
     */
    public String getCurrentColumnId(int position){
        return !ListUtils.isListValued(thisColumnList) ? "" : "" + thisColumnList.get(position).getChannelId();
    }

    /**
     * The static handle is cleared only if it still points to this fragment, so an older view
     * being destroyed leaves a newer fragment's handle in place.
     */
    public void onDestroyView(){
        super.onDestroyView();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Only the setter below writes this URL.
     */
    public String getAnouncementUrl() {
        return anouncementUrl;
    }

    public void setAnouncementUrl(String anouncementUrl) {
        this.anouncementUrl = anouncementUrl;
    }

    private String cityCode = "";

    /**
     * The channel id saved when the fragment is hidden; it starts as "", so showing the fragment
     * before any hide writes "" into Cache.
     */
    private String lastColumnId = "";
}
