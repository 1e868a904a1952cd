/*
 * Carries a single read-only image string for a prize topic.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 有奖话题的图片
 */
public class PrizeImage implements Serializable {
    private static final long serialVersionUID = 2279493014601768197L;

    private String image;

    public String getImage() {
        return image;
    }
}
