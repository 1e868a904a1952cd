// Stand-in for AMap's location client (com.amap.api.location, location-4.7.0), whose GPS/network fix can't be had
// here: it reports the fix given by the settings (AMapSettings: location.province/city/district) on the main thread,
// once or every interval while started; without a province it reports a failed fix (error code 12).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Properties;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            } else {
                started = false;
            }
            if (listener != null) {
                listener.onLocationChanged(fix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    static AMapLocation fix() {
        Properties p = AMapSettings.load();
        AMapLocation l = new AMapLocation("lbs");
        String province = p.getProperty("location.province", "");
        if (TextUtils.isEmpty(province)) {
            l.setErrorCode(12);
        } else {
            l.setProvince(province);
            l.setCity(p.getProperty("location.city", ""));
            l.setDistrict(p.getProperty("location.district", ""));
        }
        return l;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
