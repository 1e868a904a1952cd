/*
 * Keeps process-wide app state in one lazily created instance: installed version, network flag,
 * chosen and current city, user info, followed channels, a fallback short-video list and several
 * one-shot flags. Callers reach it through getInstance and read or write the fields through plain
 * accessors. initVersion must run with a Context before the version getters return anything but
 * null and 0. The channel list is refilled rather than replaced, and getCurrentColumnId searches
 * it by name substring. None of these methods take a lock.
 */
package com.tornerex.pingchang.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.beans.CityServiceBean;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class Cache {
    /**
     * Created on the first getInstance call and kept for as long as the class is loaded.
     */
    private static Cache instance;
    private boolean networkConnected;
    private String versionName;
    private int versionCode;
    private boolean isCityShow = false;
    private boolean isStarted = false;
    // 当前用户选择的城市
    private String choosedCity = "";
    // 当前选择城市的气象链接
    private String choosedCityStUrl = "";
    // 当前选择城市的要闻链接
    private String choosedCityNewsUrl = "";
    // 选择城市的标题
    private String choosedCityTitle = "";
    // 选择城市的icon
    private String choosedCityIcon = "";
    //视听精选页面 高亮视频播放地址
    private String hotVideoUrl = "";

    /**
     * These five strings start null, unlike the chosen-city strings above, which start empty.
     */
    private String tvUrl;
    private String backUrl;
    private String Province;
    private String CurrentCity;
    private String CurrentCityCode;
    private boolean isStartAdClicked = false;
    private UserInfoBean userInfo;
    /**
     * Starts null; the setter stores the caller's list itself.
     */
    private List<CityServiceBean> serviceCityList;
    private boolean isHomeToAudio = false;//是否切换过声音

    public boolean isHomeGreateAdClosed() {
        return isHomeGreateAdClosed;
    }

    public void setHomeGreateAdClosed(boolean homeGreateAdClosed) {
        isHomeGreateAdClosed = homeGreateAdClosed;
    }

    private boolean isHomeGreateAdClosed = false;
    private boolean isRemindLogin = false;//是否提示过登录（首页）
    private boolean isCheckNet = false;//是否提示过网络状态状态
    private String currentChannelId;
    /**
     * Starts as an empty list, so getfChannels and getCurrentColumnId work before setfChannels is
     * called.
     */
    private List<FocusColumn> fChannels = new ArrayList<>();
    /**
     * Starts as an empty list, and setShortVideonList never replaces it with null.
     */
    private List<NewsItem> shortVideonList = new ArrayList<>();//全局备用短视频列表
    private boolean isUploadReb = false;//是否上传视频
    private Cache() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the null
     * check takes no lock.
     */
    public static Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    /**
     * Reads the installed package's version with flags 0. On any exception it only prints the
     * stack trace and keeps the previous values, which are null and 0 at first.
     */
    public void initVersion(Context context) {
        // 应用程序的版本名称
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }

    public void setNetworkConnected(boolean networkConnected) {
        this.networkConnected = networkConnected;
    }

    public String getTvUrl() {
        return tvUrl;
    }

    public void setTvUrl(String tvUrl) {
        this.tvUrl = tvUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCurrentCity() {
        return CurrentCity;
    }

    public void setCurrentCity(String currentCity) {
        CurrentCity = currentCity;
    }

    public String getCurrentCityCode() {
        return CurrentCityCode;
    }

    public void setCurrentCityCode(String currentCityCode) {
        CurrentCityCode = currentCityCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isCityShow() {
        return isCityShow;
    }

    public void setCityShow(boolean cityShow) {
        isCityShow = cityShow;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    public String getChoosedCity() {
        return choosedCity;
    }

    public void setChoosedCity(String choosedCity) {
        this.choosedCity = choosedCity;
    }

    public String getChoosedCityStUrl() {
        return choosedCityStUrl;
    }

    public void setChoosedCityStUrl(String choosedCityStUrl) {
        this.choosedCityStUrl = choosedCityStUrl;
    }

    public String getChoosedCityNewsUrl() {
        return choosedCityNewsUrl;
    }

    public void setChoosedCityNewsUrl(String choosedCityNewsUrl) {
        this.choosedCityNewsUrl = choosedCityNewsUrl;
    }

    public String getChoosedCityTitle() {
        return choosedCityTitle;
    }

    public void setChoosedCityTitle(String choosedCityTitle) {
        this.choosedCityTitle = choosedCityTitle;
    }

    public String getChoosedCityIcon() {
        return choosedCityIcon;
    }

    public void setChoosedCityIcon(String choosedCityIcon) {
        this.choosedCityIcon = choosedCityIcon;
    }


    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<CityServiceBean> getServiceCityList() {
        return serviceCityList;
    }

    public void setServiceCityList(List<CityServiceBean> serviceCityList) {
        this.serviceCityList = serviceCityList;
    }

    public String getHotVideoUrl() {
        return hotVideoUrl;
    }

    public void setHotVideoUrl(String hotVideoUrl) {
        this.hotVideoUrl = hotVideoUrl;
    }

    public boolean isStartAdClicked() {
        return isStartAdClicked;
    }

    public void setStartAdClicked(boolean startAdClicked) {
        isStartAdClicked = startAdClicked;
    }

    public boolean isHomeToAudio() {
        return isHomeToAudio;
    }

    public void setHomeToAudio(boolean homeToAudio) {
        isHomeToAudio = homeToAudio;
    }


    public boolean isRemindLogin() {
        return isRemindLogin;
    }

    public void setRemindLogin(boolean remindLogin) {
        isRemindLogin = remindLogin;
    }

    public boolean isCheckNet() {
        return isCheckNet;
    }

    public void setCheckNet(boolean checkNet) {
        isCheckNet = checkNet;
    }

    public List<NewsItem> getShortVideonList() {
        return shortVideonList;
    }

    public void setShortVideonList(List<NewsItem> shortVideonList) {
        // A null argument empties the current list in place instead of storing null, so the getter
        // never returns null. A non-null list is stored by reference, so later edits by the caller
        // show up here.
        if (shortVideonList != null) {
            this.shortVideonList = shortVideonList;
        } else {
            this.shortVideonList.clear();
        }
    }

    public boolean isUploadReb() {
        return isUploadReb;
    }

    public void setUploadReb(boolean uploadReb) {
        isUploadReb = uploadReb;
    }

    //------------------关注栏目模块----------------------

    /**
     * 根据栏目名称获取栏目ID
     */
    public String getCurrentColumnId(String column, String column1) {
        // Returns an empty string when column is null or empty, or when ListUtils.isListValued
        // rejects the list.
        if (TextUtils.isEmpty(column) || !ListUtils.isListValued(fChannels)) {
            return "";
        } else {
            // Scans in list order and returns the first channel whose name contains either string.
            // With names "City News" then "News" and column "News", the first channel's id is
            // returned. column1 is not checked, so an empty column1 matches every name and yields
            // the first channel.
            for (int i = 0; i < fChannels.size(); i++) {
                if (fChannels.get(i).getChannelName().contains(column) || fChannels.get(i).getChannelName().contains(column1)) {
                    // Appending "" turns the id into a string, whatever its type.
                    return fChannels.get(i).getChannelId() + "";
                }
            }
            return "";
        }

    }

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    public void setCurrentChannelId(String currentSelectColumn) {
        this.currentChannelId = currentSelectColumn;
    }


    public List<FocusColumn> getfChannels() {
        return fChannels;
    }

    public void setfChannels(List<FocusColumn> fChannels) {
        // Refills the existing list instead of replacing it, so a list obtained earlier from
        // getfChannels sees the new contents. Passing that same list back clears it before addAll,
        // which leaves it empty. A null argument makes addAll throw NullPointerException.
        if (this.fChannels == null) {
            this.fChannels = new ArrayList<>();
        } else {
            this.fChannels.clear();
        }
        this.fChannels.addAll(fChannels);
    }


    //------------------关注栏目模块----------------------
}
