/*
 * Hosts a tab strip over a ViewPager of five fixed platform columns. onCreateView binds the views
 * and registers for EventBus; onViewCreated builds the column list, creates the pager adapter,
 * links the tab strip, and then publishes the static instance. Hidden-state changes and back
 * presses go to the page being shown. Activity results can jump to the first page after login, or
 * filter the pages to the chosen columns and select one. A HomeEvent selects page 0 or 1.
 * onDestroyView unregisters from EventBus, drops the adapter and clears the instance.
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
import android.widget.ImageView;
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
import com.tornerex.pingchang.beans.HomeEvent;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.adapter.PlateFormPagerAdapter;
import com.tornerex.pingchang.ui.dialog.ChooseCityFuncFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlatFormFragment extends BaseFragment {

    @BindView(R.id.home_tablay)
    protected SlidingTabLayout home_tablay;

    /**
     * Sent by toLogin and checked in onActivityResult. A successful login returns the pager to its
     * first page.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;

    @BindView(R.id.title_top_back)
    protected ImageView backImg;

    @BindView(R.id.home_content_vp)
    protected ViewPager home_content_vp;

    private PlateFormPagerAdapter homePagerAdapter;
    @BindView(R.id.home_top_lay_tab)
    protected ViewGroup tabLay;

    @BindView(R.id.home_content_ll)
    protected LinearLayout content_ll;

    @BindView(R.id.home_no_data_ct)
    protected CustomFontTextView no_data;

    private FragmentManager fragmentManager;

    private Gson gson;

    /**
     * Holds the latest fragment whose view was created. It is null while no such view exists.
     */
    private static PlatFormFragment instance;

    public static PlatFormFragment getInstance() {
        return instance;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_platform, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        fragmentManager = getChildFragmentManager();
        return view;
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViews();
        // Set only after initData and initViews, so a caller of getInstance finds the pager
        // already set up.
        instance = this;
    }

    private void initViews() {
        backImg.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Null when the pager or adapter is missing or has no pages. The child then gets no
        // notice.
        ColumnBaseFragment cbf = getCurrentFragment();
        if (!hidden) {
            // On becoming visible, the cache's current channel is set to the id it maps to the
            // platform column under two labels.
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","微平台"));
        }
        if (cbf != null) {
            // The child is told both whether its parent is showing and the hidden change itself.
            cbf.setParentShowing(!hidden);
            cbf.onHiddenChanged(hidden);
        }
    }

    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * Five fixed tabs with channel types 0, 1, 2, 4 and 5. They are appended to the field list, which
     * the pager adapter also uses.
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

        FocusColumn contribute = new FocusColumn();
        contribute.setChannelName("投稿");
        contribute.setChannelType(String.valueOf(PlateFormPagerAdapter.TYPE_CONTRIBUTE));

        list.clear();
        list.add(apply);
        list.add(reward);
        list.add(share);
        list.add(hudong);
        list.add(contribute);

        setData(list);

    }

    /**
     * A non-empty list shows the content and hides the no-data view. The first call builds the
     * adapter, attaches it and links the tab strip. Later calls update the existing adapter and
     * note whether the page count changed. The adapter always takes the field list, which is the
     * same list initData passes in.
     */
    private void setData(List<FocusColumn> fChannels) {
        if (ListUtils.isListValued(fChannels)) {
            content_ll.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            boolean b = true;
            if (homePagerAdapter == null) {
                homePagerAdapter = new PlateFormPagerAdapter(getChildFragmentManager(), list);
                // The tab height is read in a posted task, after layout, and then handed to the
                // new adapter.
                setAdapterTopHeiht(true);
               home_content_vp.setAdapter(homePagerAdapter);
                // Keeps one page on each side of the current one alive.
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

                home_tablay.setViewPager(
                        home_content_vp);
            } else {
                int s = homePagerAdapter.getCount();
                setAdapterTopHeiht(true);
                homePagerAdapter.setData(list);
                // Example: five pages before and five after the update make b false.
                b = s != homePagerAdapter.getCount();
            }

                refreshColumnTab(b);
            } else {
                no_data.setVisibility(View.VISIBLE);
                content_ll.setVisibility(View.GONE);
            }

        // Runs whether or not the list was empty, so the strip always reflects the adapter's
        // current pages.
        home_tablay.notifyDataSetChanged();
        home_tablay.setTabPadding(0);
        home_tablay.setTabSpaceEqual(true);
        }

    /**
     * Returns the page fragment at the pager's current position, or null when the pager, the
     * adapter or its pages are missing.
     */
    public ColumnBaseFragment getCurrentFragment() {
        ColumnBaseFragment cbf;
        if (home_content_vp == null || homePagerAdapter == null || homePagerAdapter.getCount() == 0) {
            cbf = null;
        } else {
            cbf = homePagerAdapter.getFragmentByPos(home_content_vp.getCurrentItem());
            JLog.e("ffsf " + cbf);
        }
        return cbf;
    }

    /***
     * 刷新UI界面
     * 
     * @param data
     *            返回数据获得需要显示的栏目
     */
    private void refreshData(Intent data) {

        // Removes the columns that are not chosen, in place. i is stepped back after a removal so
        // the element shifted into that slot is checked. Example: [chosen, not, not] removes index
        // 1, checks index 1 again, removes it, and leaves [chosen].
        final ArrayList<FocusColumn> al_data = (ArrayList<FocusColumn>) data.getSerializableExtra("column");
        for (int i = 0; i < al_data.size(); i++) {
            if (!al_data.get(i).isChoice()) {
                al_data.remove(i);
                i--;
            }
        }
        // Does nothing when no column is chosen, or after onDestroyView has dropped the adapter.
        if (al_data.size() == 0 || homePagerAdapter == null) {
            return;
        }
        if (ListUtils.isListValued(al_data)) {
            // Stores a copy of the chosen columns, separate from the list the adapter receives.
            thisColumnList = new ArrayList<>();
            thisColumnList.addAll(al_data);
        }

        final boolean b;
        // b records whether the chosen columns changed the number of pages.
        int s = homePagerAdapter.getCount();
        homePagerAdapter.setData(al_data);
        home_tablay.notifyDataSetChanged();
        b = s != homePagerAdapter.getCount();

        refreshColumnTab(b);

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

        BaseFragment bf = getCurrentFragment();
        // True only when a current page exists and reports a player showing.
        return bf != null && bf.hasShowPlayer();
    }


    @OnClick({ R.id.home_no_data_ct })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.home_no_data_ct:
                showProgress("数据正在加载中...");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login selects the first page, then the returned data, if any, is still
        // processed.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_REQUEST_LOGIN) {
            home_content_vp.setCurrentItem(0);
        }
        if (data == null) {
            return;
        }
        // A position above 0 filters the pages first and selects that position after a 200 ms
        // delay. Both branches of the delayed task end on pos. Position 0 or none only filters the
        // pages.
        final int pos = data.getIntExtra("select_pos", 0);
        if (pos > 0) {
            refreshData(data);
            final int currentPos = home_content_vp.getCurrentItem();
            home_content_vp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentPos != pos)
                        home_content_vp.setCurrentItem(pos);
                    else
                        home_content_vp.setCurrentItem(currentPos);
                }
            }, 200);
        } else {
            refreshData(data);
        }

    }

    @Override
    public boolean onBackPressed() {
        ColumnBaseFragment f = getCurrentFragment();
        // The current page handles back first; the base class handles it only when the page does
        // not.
        return f != null && f.onBackPressed() || super.onBackPressed();
    }

    private Gson initGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
    /**
     * The adapter and tab view are captured when the task is posted, so the task still sets the
     * height after the field is later nulled.
     */
    private void setAdapterTopHeiht(boolean isNewInstance) {
        if (isNewInstance) {
            final PlateFormPagerAdapter adapter = homePagerAdapter;
            final ViewGroup tab = tabLay;
            tab.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setTopHeight(tab.getHeight());
                }
            });
        }
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // With the adapter null, getCurrentFragment returns null and refreshData returns early.
        homePagerAdapter = null;
        // Cleared only while it still points here, so a newer fragment set as instance stays in
        // place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onjump(HomeEvent messageEvent){
        if(messageEvent!=null){
            if(messageEvent.getPosition()==0){

                home_content_vp.setCurrentItem(0);
            }else if(messageEvent.getPosition()==1){
                home_content_vp.setCurrentItem(1);
            }
        }
    }
    /** 标签集合 */
    private ArrayList<FocusColumn> list = new ArrayList<>();

    /**
     * Replaced in refreshData with a copy of the columns that were chosen.
     */
    private ArrayList<FocusColumn> thisColumnList = new ArrayList<>();

  /** 标签保存地址 */
    private final String ColumnUrl = "sctv/index.json";

    private static final String LOCATION_CITY = "LOCATION_CITY";
    public static final String COLUMN_DATA = "column_data";
    private static final String IS_START = "IS_START";
    private static final String IS_EXHCNAGE = "IS_EXCHANGE";
    private boolean isShowLZ = false;
    private String cityCode = "";
    public static final String NET_TAG = "chooseCityFuncFragment";
    private String lastColumnId = "";
    public static final int REQUEST_CODE = 1;
    private ChooseCityFuncFragment arouseAppFuncFragment;
    private ChooseCityFuncFragment toInstallFuncFragment;
    private ChooseCityFuncFragment chooseCityFuncFragment;
    private boolean isShowCityFunc = false;
    private List<FocusColumn> al_column;
    private List<FocusColumn> ot_column;
    private String searchUrl;
    private String playBackUrl;
    private String contributeUrl;
}
