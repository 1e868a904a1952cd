/*
 * Holds the launch-screen ads as a list of channels, each with its images and a display time.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动页广告
 */
public class AdPicItem implements Serializable {
    private static final long serialVersionUID = -3188441660914300362L;

    private List<ImageListItem> channel;

    public List<ImageListItem> getChannel() {
        return channel;
    }

    /**
     * One channel: an ArrayList of images, which is itself Serializable, together with how long it
     * is shown.
     */
    public static class ImageListItem implements Serializable {
        private static final long serialVersionUID = 2268335912350871514L;

        private ArrayList<ImageUr> imageList;
        /**
         * 展示时长
         */
        private int showTime;

        public ArrayList<ImageUr> getImageList() {
            return imageList;
        }

        public int getShowTime() {
            return showTime;
        }
    }
}
