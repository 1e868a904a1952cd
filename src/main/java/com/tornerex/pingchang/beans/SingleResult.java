/*
 * Holds the outcome of a single operation: the success flag plus optional image, video and avatar
 * results. All are read-only, and images stays a raw Gson JsonArray rather than a typed list.
 */
package com.tornerex.pingchang.beans;

import com.google.gson.JsonArray;

/**
 * 单项操作的返回结果(评论、点赞、上传等)
 * images 为上传图片后返回的地址数组，videoUrl 为上传视频的地址，avatarUrl 为修改后的头像
 */
public class SingleResult {
    private boolean success;
    private JsonArray images;
    private String videoUrl;
    private String avatarUrl;

    public boolean isSuccess() {
        return success;
    }

    public JsonArray getImages() {
        return images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
