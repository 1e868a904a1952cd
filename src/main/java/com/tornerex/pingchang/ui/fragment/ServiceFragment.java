/*
 * Builds the service home screen: a live-weather header for the device location, a grid of up to
 * four recently used services, and a tab strip over a pager of service columns loaded from the
 * network. On view creation, and whenever the fragment is shown again, it locates the device (at
 * most once an hour after a weather success) and reloads the columns. A location result feeds an
 * asynchronous weather query whose callback fills the header. Taps from a column open an H5 page
 * and are recorded in a JSON list in SharedPreferences, from which the recent grid is rebuilt;
 * taps on the recent grid only open the page.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.ServiceBean;
import com.tornerex.pingchang.beans.ServiceDataBean;
import com.tornerex.pingchang.beans.ServiceVo;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.activities.H5NormalActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.NewH5Activity;
import com.tornerex.pingchang.ui.adapter.ServicePagerAdapter;
import com.tornerex.pingchang.ui.adapter.ServiceRecentlyUsedServiceAdapter;
import com.tornerex.pingchang.utils.GaoDeLocationUtil;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Des  : 服务主界面
 */

public class ServiceFragment extends BaseFragment implements OnTabSelectListener,
        WeatherSearch.OnWeatherSearchListener,
        GaoDeLocationUtil.LocationChangeListener,
        ServiceRecentlyUsedServiceAdapter.OnServiceItemClickListener,
        ServiceColumnFragment.OnServiceUsedListener {
    private static final int TO_EXCHANGE_CITY = 0x1;
    private static final int CODE_REQUEST_LOGIN = 0x2;
    /**
     * SharedPreferences key that holds the recent-service list as a JSON array.
     */
    private static final String RECENTLY_USED_SERVICE = "recently_used_service";
    @BindView(R.id.weather_num)
    protected CustomFontTextView weahterTemperature;

    @BindView(R.id.weather)
    protected CustomFontTextView weather;

    @BindView(R.id.wind_direction)
    protected CustomFontTextView windDirection;

    @BindView(R.id.wind_power)
    protected CustomFontTextView windPower;

    @BindView(R.id.humidity_tip)
    protected CustomFontTextView humidityTip;

    @BindView(R.id.humidity)
    protected CustomFontTextView humidity;

    @BindView(R.id.local_address)
    protected CustomFontTextView localAddress;

    @BindView(R.id.service_tablay)
    protected SlidingTabLayout serviceTab;

    @BindView(R.id.service_content_vp)
    protected ViewPager serviceContentVp;

    @BindView(R.id.recently_used_list)
    protected RecyclerView recentlyList;

    @BindView(R.id.recently_used_layout)
    protected LinearLayout recentlyLayout;

    private ServicePagerAdapter pagerAdapter;

    private WeatherSearchQuery mquery = null;
    private WeatherSearch mweathersearch = null;

    /**
     * One hour in milliseconds: the minimum gap after a weather success before the device is
     * located again.
     */
    private static final long TIME_LONG = 3600000;
    /**
     * Updated only when a live weather result arrives, so a failed lookup leaves it unchanged and
     * the next show tries again; it starts at 0, so the first request always runs.
     */
    private long lastWeatherTime = 0;//上次天气获取时间
    /**
     * Reset at the start of each location round; onLocationChange retries until this reaches 3.
     */
    private int requestLocationCount = 0;//定位次数
    /**
     * Fix from a successful callback in the current round; cleared when a new round starts.
     */
    private AMapLocation location;

    private ServiceRecentlyUsedServiceAdapter recentlyAdapter;
    /**
     * In-memory copy, loaded from preferences in initRecentlyView and appended to by
     * saveRecentlyUsedService, which writes it back.
     */
    private List<ServiceDataBean> recentlyUsedServices;//最近使用的服务

    private List<ServiceBean> localServiceList;//栏目列表

    public ServiceFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        ButterKnife.bind(this, view);
        // The shared current channel id is reset to empty each time the view is created, and again
        // whenever the fragment is shown.
        Cache.getInstance().setCurrentChannelId("");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recent grid is built from local preferences first; the location and column requests
        // then run asynchronously.
        initRecentlyView();//最近使用服务
        requestLocation();//定位
        requestService();//服务栏目数据
    }

    /**
     * 隐藏状态发生变化的时候
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //根据隐藏状态变化刷新数据
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId("");
            requestLocation();
            requestService();
        }
    }

    /**
     * 初始化最近服务列表
     */
    private void initRecentlyView() {
        // The saved list is loaded into memory so that later saves append to what was stored
        // rather than overwrite it.
        recentlyUsedServices = new ArrayList<>();
        List<ServiceDataBean> list = getRecentlyUsedService();
        if (ListUtils.isListValued(list)) {
            recentlyUsedServices.addAll(list);
        }
        GridLayoutManager mgr = new GridLayoutManager(getContext(), 4);
        recentlyList.setLayoutManager(mgr);
        recentlyAdapter = new ServiceRecentlyUsedServiceAdapter();
        recentlyAdapter.setServiceItemClickListener(this);
        recentlyList.setAdapter(recentlyAdapter);
        // The grid is filled from preferences again rather than from recentlyUsedServices; both
        // hold the same items at this point.
        refreshRecentLyService();
    }

    /**
     * 刷新最近推荐服务数据
     */
    private void refreshRecentLyService() {
        // Reads straight from preferences, so the grid shows what saveRecentlyUsedService last
        // wrote; with nothing stored, the whole section is hidden.
        List<ServiceDataBean> list = getRecentlyUsedService();
        if (ListUtils.isListValued(list)) {
            recentlyLayout.setVisibility(View.VISIBLE);
            recentlyAdapter.setData(list);
        } else {
            recentlyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 开启定位
     */
    private void requestLocation() {
        // With lastWeatherTime still 0, the difference is the current time, so the first call
        // always starts locating; after a weather success at time T, calls before T + 3600000 ms
        // do nothing.
        if (System.currentTimeMillis() - lastWeatherTime >= TIME_LONG) {
            requestLocationCount = 0;
            location = null;
            GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
            GaoDeLocationUtil.getInstance().startLocate(getContext());
        }
    }

    @Override
    public void onLocationChange(AMapLocation aMapLocation) {
        // Each attempt is single-shot: the listener is removed and locating stops before the
        // result is examined, and a retry registers again.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        requestLocationCount++;
        // A fix counts as successful only when it carries a non-empty province.
        if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getProvince())) {//定位成功
            location = aMapLocation;
            String location = aMapLocation.getCity() + aMapLocation.getDistrict();
            // The weather query uses the district name alone, while the address label shows city
            // plus district.
            requestWeather(aMapLocation.getDistrict());
            localAddress.setText(location);
        } else {//定位失败重新定位，或者取缓存的上次地址（平昌县城位置）
            // Because requestLocationCount was incremented above, failures on the first and second
            // attempts retry, so at most three attempts run per round.
            if (requestLocationCount < 3) {
                GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
                GaoDeLocationUtil.getInstance().startLocate(getContext());
            } else {
                // After the third failure, the stored fix is used if one is set; otherwise a fixed
                // default district and address are shown.
                if (location != null) {
                    String mLocation = location.getCity() + location.getDistrict();
                    requestWeather(location.getDistrict());
                    localAddress.setText(mLocation);
                } else {
                    requestWeather("平昌县");
                    localAddress.setText("四川省平昌县");
                }
            }
        }
    }

    /**
     * 请求天气
     */
    private void requestWeather(String localtion) {
        // A new query and search object are made on each call; the result comes back
        // asynchronously in onWeatherLiveSearched.
        mquery = new WeatherSearchQuery(localtion, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch = new WeatherSearch(getContext());
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // Only result code 1000 is treated as success; any other code, or a success without a live
        // result, shows a toast.
        if (rCode == 1000) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                // Recorded before the text check, so a live result with empty weather text still
                // restarts the one-hour throttle without changing the header.
                lastWeatherTime = System.currentTimeMillis();
                LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
                if (!TextUtils.isEmpty(weatherlive.getWeather())) {
                    weather.setText(weatherlive.getWeather());
                    weahterTemperature.setText(weatherlive.getTemperature());
                    // Unit suffixes are appended to the wind direction, wind power and humidity
                    // values.
                    windDirection.setText(weatherlive.getWindDirection() + "风");
                    windPower.setText(weatherlive.getWindPower() + "级");
                    humidityTip.setText("湿度");
                    humidity.setText(weatherlive.getHumidity() + "%");
                }
            } else {
                Toast.makeText(getContext(), "未获取到天气", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), "未获取到天气", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    /**
     * 请求服务数据
     */
    private void requestService() {
        // The request carries a single fixed key-value pair.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("1", "1");
        NetUtils.getNetAdapter().getServiceData(
                getOwnerName(),
                map,
                new AbsNetCallBack<ServiceVo>(ServiceVo.class) {
                    @Override
                    public void onSuc(ServiceVo serviceVo) {
                        // A null column list leaves the current pager unchanged; failures are
                        // handled by the base callback.
                        if (serviceVo.getServiceList() != null) {
                            localServiceList = serviceVo.getServiceList();
                            initServicePager(serviceVo.getServiceList());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg, int netCode) {
                        super.onError(ex, errorMsg, netCode);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }
                });
    }

    /**
     * 初始化服务界面
     *
     * @param list 分类列表
     */
    private void initServicePager(List<ServiceBean> list) {
        // The first load creates the adapter on the child fragment manager and passes this
        // fragment to it, so column taps can reach onUsedService. Later loads only swap the list,
        // keeping the existing pager and tab strip attached.
        if (pagerAdapter == null) {
            pagerAdapter = new ServicePagerAdapter(getChildFragmentManager(), list, this);
            serviceContentVp.setAdapter(pagerAdapter);
            // Keeps one page on each side of the current one alive.
            serviceContentVp.setOffscreenPageLimit(1);
            serviceTab.setViewPager(serviceContentVp);
        } else {
            pagerAdapter.setServiceTypeList(list);
        }
        // Set again on every load; the tab callbacks below do nothing.
        serviceTab.setOnTabSelectListener(this);
        refreshColumnTab();
    }

    /**
     * 最近服务的点击事件，直接跳转至H5
     *
     * @param item
     */
    @Override
    public void onServiceItemClick(ServiceDataBean item) {
        // Opens the page without saving it, so tapping a recent item leaves the recent order
        // unchanged.
        toH5(item);
    }

    /**
     * 使用服务，跳转至H5界面
     *
     * @param item
     */
    @Override
    public void onUsedService(ServiceDataBean item) {
        toH5(item);
        // Recording happens after toH5, including when toH5 sends the user to login instead of
        // opening the page.
        saveRecentlyUsedService(item);
    }

    /**
     * 跳转至H5
     *
     * @param item
     */
    private void toH5(ServiceDataBean item) {
        // One specific URL needs a signed-in user and opens in NewH5Activity; every other URL
        // opens in H5NormalActivity with no login check. Both receive the service name and URL as
        // extras.
        if (item.getCommH5Url().equalsIgnoreCase("http://files.example/logo/page.html")) {
            if (UserManager.isLoginS()) {
                Intent intent = new Intent(getContext(), NewH5Activity.class);
                intent.putExtra("ex_title", item.getCommName());
                intent.putExtra("ex_html", item.getCommH5Url());
                startActivity(intent);
            } else {
                toLogin();
            }
        } else {
            Intent intent = new Intent(getContext(), H5NormalActivity.class);
            intent.putExtra("ex_title", item.getCommName());
            intent.putExtra("ex_html", item.getCommH5Url());
            startActivity(intent);
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabScrollTo(int v) {

    }


    /**
     * 根据channel的数量刷新内边距
     */
    private void refreshColumnTab() {
        // Padding depends on the tab count. Up to 6 tabs use tab_home_padding_l, exactly 7 use
        // tab_home_padding, and 8 or more keep tab_home_padding_m; for example, 5 tabs get the _l
        // value.
        int size = pagerAdapter.getCount();
        if (size == 0) {//没有的不设置
            return;
        }
        float d = getResources().getDimension(R.dimen.tab_home_padding_m);
        if (size <= 6) {
            d = getResources().getDimension(R.dimen.tab_home_padding_l);
        } else if (size == 7) {
            d = getResources().getDimension(R.dimen.tab_home_padding);
        }
        serviceTab.setTabPaddingPx(d);
        // Redraws the tab strip so that the new padding takes effect.
        serviceTab.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Removes this fragment from the shared location helper, so a pending fix cannot update
        // views of a destroyed layout.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        super.onDestroyView();
    }

    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // Started for a result under CODE_REQUEST_LOGIN.
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * 获取最近使用的服务缓存
     *
     * @return
     */
    private List<ServiceDataBean> getRecentlyUsedService() {
        // "0000" is the default when nothing is stored. That value or an empty string gives null;
        // anything else is parsed as a JSON array of beans.
        String str = (String) SharedPreferencesUtil.getParam(getContext(), RECENTLY_USED_SERVICE, "0000");
        List<ServiceDataBean> list = null;
        if (!TextUtils.isEmpty(str) && !"0000".equalsIgnoreCase(str)) {
            Gson g = new Gson();
            list = g.fromJson(str, new TypeToken<List<ServiceDataBean>>() {
            }.getType());
        }
        return list;
    }

    /**
     * 报错当前使用的服务到最近使用的缓存
     *
     * @param service
     */
    private void saveRecentlyUsedService(ServiceDataBean service) {
        // recentlyUsedServices is null until initRecentlyView has run.
        if (recentlyUsedServices == null || service == null) {
            //缓存为空不处理
            return;
        }
        //添加之前遍历列表看当前服务是否已在列表，在的话就先移除，保证服务不重复
        for (int i = 0; i < recentlyUsedServices.size(); i++) {
            // Names are compared ignoring case, so a service already in the list is removed and
            // re-added at the end, which moves it to most recent.
            if (service.getCommName().equalsIgnoreCase(recentlyUsedServices.get(i).getCommName())) {
                recentlyUsedServices.remove(i);
                break;//在的话就可以退出了
            }
        }
        //当前数量大于3个的时候，先删除第一个再添加当前使用的服务
        if (recentlyUsedServices.size() >= 4) {
            recentlyUsedServices.remove(0);
        }
        recentlyUsedServices.add(service);
        //保存回缓存
        Gson g = new Gson();
        String jsonString = g.toJson(recentlyUsedServices);
        // The whole list is rewritten under the key, and the grid is then redrawn from the stored
        // copy.
        SharedPreferencesUtil.setParam(getContext(), RECENTLY_USED_SERVICE, jsonString);
        refreshRecentLyService();
    }
}
