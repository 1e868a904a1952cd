/*
 * Shows a tabbed pager of four fixed platform columns that are built locally rather than loaded,
 * and exposes the latest instance statically. onViewCreated builds the column list and passes it
 * to setData. setData either creates the PlateFormPagerAdapter, binds it to the ViewPager and
 * links the SlidingTabLayout, or updates an existing adapter. Visibility changes, back presses and
 * player queries are forwarded to the current page through getCurrentFragment. onActivityResult
 * can replace the columns with the user's chosen ones and move to a requested page.
 */
package com.tornerex.pingchang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.adapter.PlateFormPagerAdapter;
import com.tornerex.pingchang.ui.dialog.ChooseCityFuncFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPlatFormFragment extends BaseFragment{
    /**
     * Set in onViewCreated, so getInstance() returns the most recently created one while its view
     * exists, and null otherwise.
     */
    private static MyPlatFormFragment instance;
    public static MyPlatFormFragment getInstance() {
        return instance;
    }
    public static final int REQUEST_CODE = 1;
    /**
     * Request code used by toLogin. onActivityResult returns the pager to the first page when this
     * request comes back with RESULT_OK.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;
    public static final String COLUMN_DATA = "column_data";
    public static final String NET_TAG = "chooseCityFuncFragment";
    private static final String IS_EXHCNAGE = "IS_EXCHANGE";
    private static final String IS_START = "IS_START";
    private static final String LOCATION_CITY = "LOCATION_CITY";
    @BindView(R.id.home_top_lay_tab)
    protected ViewGroup tabLay;
    @BindView(R.id.home_tablay)
    protected SlidingTabLayout home_tablay;
    @BindView(R.id.home_no_data_ct)
    protected CustomFontTextView no_data;
    @BindView(R.id.home_content_ll)
    protected LinearLayout content_ll;
    @BindView(R.id.home_content_vp)
    protected ViewPager home_content_vp;
    private final String ColumnUrl = "sctv/index.json";
    private String searchUrl,contributeUrl,playBackUrl;//搜索地址,投稿地址
    /**
     * Backing list for the fixed columns; initData refills it, and both branches of setData pass
     * it to the adapter.
     */
    private ArrayList<FocusColumn> list =new ArrayList<>();
    private PlateFormPagerAdapter homePagerAdapter;
    private ChooseCityFuncFragment toInstallFuncFragment;
    private ChooseCityFuncFragment arouseAppFuncFragment;
    private ChooseCityFuncFragment chooseCityFuncFragment;
    private List<FocusColumn> al_column, ot_column;
    /**
     * Copy of the columns last chosen in refreshData; it is replaced with a new list each time,
     * never cleared in place.
     */
    private ArrayList<FocusColumn> thisColumnList = new ArrayList<>();
    private FragmentManager fragmentManager;

    private boolean isShowLZ = false, isShowCityFunc = false;
    private String lastColumnId = "";
    private String cityCode = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields, so they can be used from onViewCreated
        // onward.
        View view = inflater.inflate(R.layout.fragment_myhome, container, false);
        ButterKnife.bind(this, view);
        fragmentManager = getChildFragmentManager();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before instance is published, so getInstance() does not return this
        // fragment before its pager is set up.
        initData();
        instance = this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next setData, after the view is recreated, build a new
        // adapter for the new ViewPager instead of updating one tied to the old view.
        homePagerAdapter = null;
        // Only this fragment clears the slot, so a newer instance that already replaced it stays
        // reachable.
        if (instance == this) {
            instance = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The current page is looked up first. It then receives both the parent's visibility and
        // the hidden change itself.
        ColumnBaseFragment cbf = getCurrentFragment();
        if (!hidden) {
            // Only when the fragment becomes visible is the cache's current channel set to the
            // column id the cache maps for these two names; hiding leaves it unchanged.
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "微平台"));
        }
        if (cbf != null) {
            cbf.setParentShowing(!hidden);
            cbf.onHiddenChanged(hidden);
        }
    }

    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * Builds four columns in fixed order, each with a display name and its adapter type as a
     * string. Clearing list first keeps repeated calls from stacking duplicates.
     */
    private void initData() {
        FocusColumn apply = new FocusColumn();
        apply.setChannelName("民生诉求");
        apply.setChannelType(String.valueOf(PlateFormPagerAdapter.TYPE_APPLY));
        FocusColumn reward = new FocusColumn();
        reward.setChannelName("举报有奖");
        reward.setChannelType(String.valueOf(PlateFormPagerAdapter.TYPE_REWARD));
        FocusColumn share = new FocusColumn();
        share.setChannelName("新闻报料");
        share.setChannelType(String.valueOf(PlateFormPagerAdapter.TYPE_SHARE));
        FocusColumn hudong = new FocusColumn();
        hudong.setChannelName("互动分享");
        hudong.setChannelType(String.valueOf(PlateFormPagerAdapter.TYPE_HUDONG));

        list.clear();
        list.add(apply);
        list.add(reward);
        list.add(share);
        list.add(hudong);
        setData(list);
    }
    private void setData(List<FocusColumn> fChannels) {

        // A non-empty list shows the pager, and an empty one shows the no-data text instead. The
        // tab layout is refreshed below in both cases.
        if (ListUtils.isListValued(fChannels)) {
            content_ll.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            boolean b;
            // On the first run for this view, the adapter gets the tab bar's current height before
            // it is attached. One page on each side of the current one is kept alive, and the tab
            // layout is bound so its tabs follow the pager.
            if (homePagerAdapter == null) {
                b = true;
                homePagerAdapter = new PlateFormPagerAdapter(getChildFragmentManager(), list);
                homePagerAdapter.setIs_mine(true);
                setAdapterTopHeiht(b);
                home_content_vp.setAdapter(homePagerAdapter);
                home_content_vp.setOffscreenPageLimit(1);
                home_content_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                home_tablay.setViewPager(home_content_vp);
            } else {
                // For an existing adapter the page count is sampled before and after setData, so b
                // ends true only if the count changed; going from 4 pages to 4 gives false.
                int s = homePagerAdapter.getCount();
                b = true;
                setAdapterTopHeiht(b);
                homePagerAdapter.setData(list);
                b = s != homePagerAdapter.getCount();
            }
            refreshColumnTab(b);
        } else {
            no_data.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.GONE);
        }
        // Runs after either branch so the tab titles match the adapter, with no padding and the
        // tabs sharing the width equally.
        home_tablay.notifyDataSetChanged();
        home_tablay.setTabPadding(0);
        home_tablay.setTabSpaceEqual(true);

    }
    /**
     * Returns null when the pager is not bound, the adapter was dropped in onDestroyView, or there
     * are no pages.
     */
    public ColumnBaseFragment getCurrentFragment() {
        ColumnBaseFragment result = null;
        if (home_content_vp != null && homePagerAdapter != null&&homePagerAdapter.getCount()!=0) {
            result = homePagerAdapter.getFragmentByPos(home_content_vp.getCurrentItem());
            JLog.e("ffsf "+result);
        }
        return result;
    }

    private void refreshData(Intent data) {
        // Keeps only entries whose isChoice() is true. The i-- re-examines the same index after a
        // removal, because the next item shifts into it. With [A chosen, B not, C not, D chosen],
        // B is removed at index 1, C then moves to index 1 and is removed, and the result is [A,
        // D].
        ArrayList<FocusColumn> al_data = (ArrayList<FocusColumn>) data.getSerializableExtra("column");
        for (int i = 0; i < al_data.size(); i++) {
            if (!al_data.get(i).isChoice()) {
                al_data.remove(i);
                i--;
            }
        }
        // Nothing changes if no column was chosen or the adapter is gone. Otherwise the pages and
        // tabs are replaced, and b records whether the page count changed.
        if (al_data.size() != 0 && this.homePagerAdapter != null) {
            if (ListUtils.isListValued(al_data)) {
                thisColumnList = new ArrayList<>();
                thisColumnList.addAll(al_data);
            }
            int s = this.homePagerAdapter.getCount();
            this.homePagerAdapter.setData(al_data);
            this.home_tablay.notifyDataSetChanged();
            boolean b = s != this.homePagerAdapter.getCount();
            refreshColumnTab(b);
        }
    }


    private void refreshColumnTab(boolean b) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    @Override
    public boolean hasShowPlayer() {
        // True only when a current page exists and reports a shown player.
        BaseFragment f = getCurrentFragment();
        return f != null && f.hasShowPlayer();
    }

    @OnClick({R.id.home_no_data_ct})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Tapping the no-data text only shows a progress message; nothing in this class
            // reloads the data or hides the message.
            case R.id.home_no_data_ct:
                showProgress("数据正在加载中...");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login moves the pager to the first page, independently of the column
        // handling below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_REQUEST_LOGIN:
                    home_content_vp.setCurrentItem(0);
                    break;
            }
        }
        if (data != null) {
            // select_pos defaults to 0, which means refresh only; a positive value also asks for
            // that page once the refresh is done.
            final int pos = data.getIntExtra("select_pos", 0);
            if (pos > 0) {//需要定位到某一页
                refreshData(data);
                // currentPos is read after refreshData has replaced the pages. The page switch is
                // posted to the pager 200 ms later, and it selects pos in either branch, since the
                // else branch runs only when currentPos equals pos.
                final int currentPos = home_content_vp.getCurrentItem();
                home_content_vp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPos != pos) {
                            home_content_vp.setCurrentItem(pos);
                        } else {
                            home_content_vp.setCurrentItem(currentPos);
                        }
                    }
                }, 200);
            } else {
                refreshData(data);
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        ColumnBaseFragment f = getCurrentFragment();
        // The current page gets the back press first; only if it does not consume it does the base
        // fragment handle it.
        return ((f != null) && f.onBackPressed()) || super.onBackPressed();
    }

    private Gson initGson() {
        // Creates the Gson on the first call and reuses it afterwards.
        if (this.gson == null) {
            this.gson = new Gson();
        }
        return this.gson;
    }
    private Gson gson;

    private void setAdapterTopHeiht(boolean isNewInstance) {

        // Only a new adapter receives the tab bar height; both callers here pass true.
        if (isNewInstance) {
            homePagerAdapter.setTopHeight(tabLay.getHeight());
        }
    }

}
