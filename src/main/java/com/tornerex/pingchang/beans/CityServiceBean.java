/*
 * Holds one city service entry: an id and a name plus two addresses, an H5 page URL and a JSON
 * URL. Each is a plain string with a getter and a setter and no validation, so empty or malformed
 * values pass through unchanged.
 */
package com.tornerex.pingchang.beans;

/**
 * Description  城市服务对应的Bean
 */
public class CityServiceBean {
    private String cityH5Url ;//CityServiceUrl
    private String cityId ;
    private String cityJsonUrl ;
    private String cityName ;

    public String getCityH5Url() {
        return cityH5Url;
    }

    public void setCityH5Url(String cityH5Url) {
        this.cityH5Url = cityH5Url;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityJsonUrl() {
        return cityJsonUrl;
    }

    public void setCityJsonUrl(String cityJsonUrl) {
        this.cityJsonUrl = cityJsonUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
