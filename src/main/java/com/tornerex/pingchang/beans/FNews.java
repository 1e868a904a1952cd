/*
 * Holds the detail of a news article, adding to the NewsItem fields the author, comment count,
 * images, HTML content, share link, source and related articles. It implements IShares by mapping
 * the inherited title and image, plus its own HTML content and source, onto the share getters. The
 * share link joins a fixed host with newsSharedUrl through UrlUtils.linkUrls. It overrides the
 * protected NewsItem hooks getToStringHead and getChildToString, while toString builds its own
 * FNews text without them.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻详情 */
public class FNews extends NewsItem implements Serializable, IShares {
    private static final long serialVersionUID = 2851079194994216420L;
    private String authorName;
    private int commentCount;
    private List<ImageInfo> images;
    private String newsContentH5;
    /**
     * The field is named newsSharedUrl while its accessors are getNewsShareUrl and
     * setNewsShareUrl, so code that maps by field name sees newsSharedUrl.
     */
    private String newsSharedUrl;
    private String newsSource;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public String getNewsContentH5() {
        return newsContentH5;
    }

    public void setNewsContentH5(String newsContentH5) {
        this.newsContentH5 = newsContentH5;
    }

    public String getNewsShareUrl() {
        return newsSharedUrl;
    }

    public void setNewsShareUrl(String newsShareUrl) {
        this.newsSharedUrl = newsShareUrl;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    private List<NewsItem> relateNewsList;

    public List<NewsItem> getRelateNewsList() {
        return relateNewsList;
    }

    public void setRelateNewsList(List<NewsItem> relateNewsList) {
        this.relateNewsList = relateNewsList;
    }

    @NonNull
    @Override
    protected String getToStringHead() {
        // Returns the parent's label, so this header reads NewsItem rather than FNews.
        return "NewsItem{";
    }

    @NonNull
    @Override
    protected String getChildToString() {
        // Starts with a line break and an indent, so these fields print on their own line after
        // any preceding text. Unlike toString, this text includes relateNewsList.
        return "\n         authorName='" + authorName + '\'' +
                ", commentCount=" + commentCount +
                ", images=" + images +
                ", newsContentH5='" + newsContentH5 + '\'' +
                ", newsMediaUrl='" + newsMediaUrl + '\'' +
                ", newsShareUrl='" + newsSharedUrl + '\'' +
                ", newsSource='" + newsSource + '\'' +
                ", relateNewsList='" + relateNewsList;
    }

    @Override
    public String toString() {
        return "FNews{" +
                "authorName='" + authorName + '\'' +
                ", commentCount=" + commentCount +
                ", images=" + images +
                ", newsContentH5='" + newsContentH5 + '\'' +
                ", newsMediaUrl='" + newsMediaUrl + '\'' +
                ", newsShareUrl='" + newsSharedUrl + '\'' +
                ", newsSource='" + newsSource + '\'' +
                '}';
    }

    @Override
    public String getShareTitle() {
        return newsTitle;
    }

    @Override
    public String getShareH5() {
        return newsContentH5;
    }

    @Override
    public String getShareImage() {
        return newsImage;
    }

    @Override
    public String getShareDigest() {
        // The share summary is the article source, not an excerpt of the content.
        return newsSource;
    }

    @Override
    public String getShareURL() {
        // The path kept in newsSharedUrl is joined onto a fixed host, so the shared link is always
        // built on that host.
        return UrlUtils.linkUrls("http://news-files.example/", newsSharedUrl);
    }
}
