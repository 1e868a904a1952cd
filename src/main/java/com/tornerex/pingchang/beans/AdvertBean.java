/*
 * Holds one home-page ad. The coded position and adType choose where it appears and what it opens.
 * A news ad carries newsUrlList; a product ad carries productType, productUrl and productJson.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 首页浮动/底部广告
 * position 1 为浮动广告，2 为底部广告; adType 1 为新闻，2 为商品
 */
public class AdvertBean implements Serializable {
    private static final long serialVersionUID = 2443759356312593291L;

    private int position;
    private int adType;
    private String imageUrl;
    /**
     * showCount and versionCode are plain ints with no rule in this class.
     */
    private int showCount;
    private int versionCode;
    private List<NewsItem> newsUrlList;
    private String productType;
    private String productUrl;
    /**
     * Product data kept as an unparsed string.
     */
    private String productJson;

    public int getPosition() {
        return position;
    }

    public int getAdType() {
        return adType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public List<NewsItem> getNewsUrlList() {
        return newsUrlList;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductJson() {
        return productJson;
    }
}
