/*
 * Describes one TV entry: a title, a type code, two image resource ids for its selected and normal
 * states, a list of FChannel and a URL. The constructor copies the channel list it is given, while
 * setChannel keeps the caller's list as is.
 */
package com.tornerex.pingchang.beans;

import java.util.ArrayList;
import java.util.List;

public class TvItem {

    private String title;
    private int type;
    private int selectImg;
    private int normalImg;
    private List<FChannel> channel;
    private String url;

    public TvItem(String title, int type, int selectImg, int normalImg, List<FChannel> feed, String url) {
        this.title = title;
        this.type = type;
        this.selectImg = selectImg;
        this.normalImg = normalImg;
        // A null feed leaves channel null rather than empty. Otherwise the copy means later edits
        // to the caller's list do not reach this item.
        if(feed!=null){
            channel = new ArrayList<>();
            channel.addAll(feed);
        }
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSelectImg() {
        return selectImg;
    }

    public void setSelectImg(int selectImg) {
        this.selectImg = selectImg;
    }

    public int getNormalImg() {
        return normalImg;
    }

    public void setNormalImg(int normalImg) {
        this.normalImg = normalImg;
    }


    public List<FChannel> getChannel() {
        return channel;
    }

    public void setChannel(List<FChannel> channel) {
        this.channel = channel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
