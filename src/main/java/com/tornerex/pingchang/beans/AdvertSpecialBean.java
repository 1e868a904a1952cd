/*
 * Holds one item inserted into the home page, either an ad or a topic. It combines ad fields
 * (advertImage, image219, contentImage, advertH5) with news fields (newsTitle, newsImage,
 * newsUrl).
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 首页插入的广告或专题
 * type "0" 为广告，"1" 为专题
 */
public class AdvertSpecialBean implements Serializable {
    private static final long serialVersionUID = 101682213597018353L;

    /**
     * A String code, so it is compared as text, as in "0".equals(type), not as a number.
     */
    private String type;
    private int position;
    private int advertId;
    private String name;
    private String advertType;
    private String advertImage;
    private String image219;
    private String contentImage;
    private String advertH5;
    private String source;
    /**
     * Display flag kept as a String rather than a boolean; this class does not interpret it.
     */
    private String ifDisplayAdvertisingWords;
    /**
     * Boolean whose getter is also named isBig; it defaults to false.
     */
    private boolean isBig;
    private String newsTitle;
    private String newsImage;
    private String newsUrl;

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getAdvertId() {
        return advertId;
    }

    public String getName() {
        return name;
    }

    public String getAdvertType() {
        return advertType;
    }

    public String getAdvertImage() {
        return advertImage;
    }

    public String getImage219() {
        return image219;
    }

    public String getContentImage() {
        return contentImage;
    }

    public String getAdvertH5() {
        return advertH5;
    }

    public String getSource() {
        return source;
    }

    public String getIfDisplayAdvertisingWords() {
        return ifDisplayAdvertisingWords;
    }

    public boolean isBig() {
        return isBig;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getNewsUrl() {
        return newsUrl;
    }
}
