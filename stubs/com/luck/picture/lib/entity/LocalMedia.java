// Stand-in for PictureSelector (com.luck.picture.lib, the project's modified copy), not served by any registry: one picked (or
// shown) picture, video or audio file.
package com.luck.picture.lib.entity;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String title;
    /** Mime type, e.g. "image/jpeg". */
    private String pictureType;
    /** PictureConfig.TYPE_IMAGE, TYPE_VIDEO or TYPE_AUDIO. */
    private int mimeType;
    /** Length of a video or audio file in ms. */
    private long duration;
    private boolean compressed;
    private int width;
    private int height;
    /** Caption shown with the picture in the preview. */
    private String describe;
    /** A placeholder entry (the add button at the end of a list). */
    private boolean isPlaceholder;

    public LocalMedia() {
    }

    public LocalMedia(String path, String title, String pictureType) {
        this.path = path;
        this.title = title;
        this.pictureType = pictureType;
        this.mimeType = PictureMimeType.pictureToVideo(pictureType);
    }

    public LocalMedia(boolean isPlaceholder) {
        this.isPlaceholder = isPlaceholder;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + ", pictureType=" + pictureType + ", compressPath=" + compressPath + "}";
    }
}
