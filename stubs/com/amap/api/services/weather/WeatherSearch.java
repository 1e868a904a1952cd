// Stand-in for AMap's weather search (com.amap.api.services.weather, search-6.9.2), whose servers can't be reached
// here: a live search answers on the main thread from the small table in the settings (AMapSettings:
// "weather.<city>=weather,temperature,wind direction,wind power,humidity"), rCode 1000; a city not in the table, or a
// forecast search, answers rCode 1802 with no result.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapSettings;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        final String row = q == null || q.getCity() == null ? null : AMapSettings.load().getProperty("weather." + q.getCity());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (q == null || q.getType() != WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                    listener.onWeatherForecastSearched(null, 1802);
                    return;
                }
                String[] v = row == null ? null : row.split(",", -1);
                if (v == null || v.length < 5) {
                    listener.onWeatherLiveSearched(null, 1802);
                    return;
                }
                LocalWeatherLive live = new LocalWeatherLive();
                live.setCity(q.getCity());
                live.setWeather(v[0]);
                live.setTemperature(v[1]);
                live.setWindDirection(v[2]);
                live.setWindPower(v[3]);
                live.setHumidity(v[4]);
                listener.onWeatherLiveSearched(LocalWeatherLiveResult.createPagedResult(q, live), 1000);
            }
        });
    }
}
