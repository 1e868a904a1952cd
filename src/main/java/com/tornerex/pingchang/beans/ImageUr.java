/*
 * Serializable holder for an image URL and a list of nested NewsUrl entries, mapped from JSON with
 * Gson annotations.
 */
package com.tornerex.pingchang.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageUr implements Serializable {
    /**
     * Gson fills imageUrl from either the imageUrl key or the iconUrl key, and when serializing it
     * writes the key imageUrl.
     */
    @SerializedName(alternate = {"iconUrl"}, value = "imageUrl")
    private String imageUrl;

    private static final long serialVersionUID = 5099895917954625483L;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing ImageUr, and Java
     * serialization writes that outer instance along with it.
     */
    public class NewsUrl implements Serializable {
        private String newsUrl;

        public String getNewsUrl() {
            return newsUrl;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }
    }

    private List<NewsUrl> newsUrlList;

    public List<NewsUrl> getNewsUrlList() {
        return newsUrlList;
    }

    public void setNewsUrlList(List<NewsUrl> newsUrlList) {
        this.newsUrlList = newsUrlList;
    }

    /**
     * Prints only imageUrl and omits newsUrlList.
     */
    @Override
    public String toString() {
        return "ImageUr{" +
                "imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
