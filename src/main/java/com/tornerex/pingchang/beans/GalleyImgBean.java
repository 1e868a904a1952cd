/*
 * Holds one picture inside a gallery: its URL and its caption text, both read-only because the
 * class has no setters.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 图集中的一张图片
 */
public class GalleyImgBean implements Serializable {
    private static final long serialVersionUID = 665352608127920464L;

    private String imageUrl;
    private String imageDescription;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageDescription() {
        return imageDescription;
    }
}
