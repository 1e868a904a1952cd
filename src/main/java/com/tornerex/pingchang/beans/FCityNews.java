/*
 * Extends FCityState with a shared URL and a list of NewsItem, so a city institution entry can
 * also carry its news and act as an IShares source. Of the share methods, only getShareURL returns
 * a value; title, H5, image and digest all return null.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;

import java.io.Serializable;
import java.util.List;

public class FCityNews extends FCityState implements IShares, Serializable
{
    private String sharedUrl;
    private List<NewsItem> list;

    public String getSharedUrl() {
        return sharedUrl;
    }

    public FCityNews setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
        return this;
    }

    public List<NewsItem> getList() {
        return list;
    }

    public FCityNews setList(List<NewsItem> list) {
        this.list = list;
        return this;
    }

    @Override
    public String toString() {
        // Prints only this subclass's two fields; the inherited FCityState fields are left out.
        return "FCityNews{" +
                "sharedUrl='" + sharedUrl + '\'' +
                ", list=" + list +
                '}';
    }

    @Override
    public String getShareTitle() {
        return null;
    }

    @Override
    public String getShareH5() {
        return null;
    }

    @Override
    public String getShareImage() {
        return null;
    }

    @Override
    public String getShareDigest() {
        return null;
    }

    @Override
    public String getShareURL() {
        // Passes a fixed base address and sharedUrl to UrlUtils.linkUrls, so the result follows
        // whatever was last set through setSharedUrl.
        return UrlUtils.linkUrls("http://files.example/", this.sharedUrl);
    }
}
