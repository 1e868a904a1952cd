/*
 * Holds an image gallery's details and supplies them for sharing through IShares. The share title
 * is newsTitle, the share image is the first entry of newsImage, and the share URL comes from a
 * fixed base and newsSharedUrl. No H5 link or digest is provided; both come back null.
 */
package com.tornerex.pingchang.beans;

import android.text.TextUtils;

import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 图集详情
 */
public class Gallery implements Serializable, IShares {
    private static final long serialVersionUID = -2867212714274847917L;

    private String newsId;
    private String newsTitle;
    private String newsImage;
    private String newsSharedUrl;
    private String pubTime;
    private int newsType;
    private String lable;
    private List<GalleyImgBean> images;

    public String getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getNewsSharedUrl() {
        return newsSharedUrl;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getLable() {
        return lable;
    }

    public List<GalleyImgBean> getImages() {
        return images;
    }

    @Override
    public String getShareTitle() {
        return newsTitle;
    }

    @Override
    public String getShareH5() {
        return null;
    }

    /**
     * newsImage 可能是逗号分隔的多张图片，分享时取第一张
     */
    @Override
    public String getShareImage() {
        // A null or empty newsImage is returned unchanged. Otherwise "a.jpg,b.jpg" gives "a.jpg",
        // and a value with no comma is returned whole.
        return TextUtils.isEmpty(newsImage) ? newsImage : newsImage.split(",")[0];
    }

    @Override
    public String getShareDigest() {
        return null;
    }

    @Override
    public String getShareURL() {
        return UrlUtils.linkUrls("http://news-files.example/", newsSharedUrl);
    }
}
