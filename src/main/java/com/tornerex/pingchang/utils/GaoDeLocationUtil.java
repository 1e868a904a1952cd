/*
 * Wraps one shared AMap location client and passes each fix it reports to registered listeners.
 * Callers get the instance through getInstance, register listeners, then call startLocate with a
 * context. The client is built on first use, set to continuous high-accuracy mode, and started if
 * idle. stopLocate destroys the client and drops it, so a later startLocate builds a new one.
 * Registered listeners are kept across stop and restart.
 */
package com.tornerex.pingchang.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jiongbull.jlog.JLog;

import java.util.HashSet;
import java.util.Set;

public class GaoDeLocationUtil implements AMapLocationListener {
    private static final String TAG = "GaoDeLocationUtil";
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Lazily created singleton; getInstance is synchronized, so concurrent first calls still yield
     * one instance.
     */
    private static GaoDeLocationUtil in;

    private Context context;

    /**
     * 定位变化的监听器
     *
     */

    private Set<LocationChangeListener> locationChangeListener = new HashSet<>();

    /**
     * 定位变化的监听器
     *
     */
    public interface LocationChangeListener {
        void onLocationChange(AMapLocation aMapLocation);
    }

    /**
     * 注册定位的监听器
     *
     */
    public void registerOnLocatedListener(LocationChangeListener listener) {
        unregisterOnLocatedListener(listener);
        locationChangeListener.add(listener);
    }

    /**
     * 取消定位的监听器
     *
     */
    public void unregisterOnLocatedListener(LocationChangeListener listener) {
        if (locationChangeListener.contains(listener)) {
            locationChangeListener.remove(listener);
        }
    }


    public static synchronized GaoDeLocationUtil getInstance() {
        if (in == null) {
            in = new GaoDeLocationUtil();
        }
        return in;
    }

    /**
     * The client and its options are built only when no client exists; the context passed to a
     * later call is ignored until stopLocate clears the client.
     */
    private void init(Context context) {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            //设置为连续定位
            mLocationOption.setOnceLocation(false);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2*1000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }
        // 未启动时开始定位
        if (!mlocationClient.isStarted()) {
            mlocationClient.startLocation();
        }
    }

    public void startLocate(Context context) {
        init(context);
        if (mlocationClient != null && mlocationClient.isStarted())
            mlocationClient.startLocation();
        else
            JLog.e("GaoDeLocationUtillocClient is null or not started");
    }

    /**
     * Nulling the client after onDestroy makes the next init build a new client instead of reusing
     * the destroyed one.
     */
    public void stopLocate() {
        if (mlocationClient != null) {
            JLog.e("GaoDeLocationUtillocClient is stoped");
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationChangeListener != null) {
            // Iterating over a copy lets a listener unregister itself inside its callback without
            // breaking the loop over the live set.
            for (LocationChangeListener listener : new HashSet<LocationChangeListener>(locationChangeListener)) {
                if (listener != null) {
                    listener.onLocationChange(aMapLocation);
                }
            }
        }
    }
}
