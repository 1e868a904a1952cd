// Stand-in for PictureSelector (com.luck.picture.lib, the project's modified copy), not served by any registry: media kinds and
// the checks on mime types and paths.
package com.luck.picture.lib.config;

import android.text.TextUtils;

import java.util.Locale;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    public static int ofAudio() {
        return PictureConfig.TYPE_AUDIO;
    }

    /** Media kind of a mime type such as "image/jpeg", "video/mp4" or "audio/mpeg"; image when unknown. */
    public static int isPictureType(String pictureType) {
        return pictureToVideo(pictureType);
    }

    /** 1 image, 2 video, 3 audio, by the start of the mime type; image when unknown. */
    public static int pictureToVideo(String pictureType) {
        if (!TextUtils.isEmpty(pictureType)) {
            if (pictureType.startsWith("video")) {
                return PictureConfig.TYPE_VIDEO;
            } else if (pictureType.startsWith("audio")) {
                return PictureConfig.TYPE_AUDIO;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** True for the gif mime type or a path ending in .gif. */
    public static boolean isGifPic(String pictureType) {
        if (TextUtils.isEmpty(pictureType)) {
            return false;
        }
        String lower = pictureType.toLowerCase(Locale.US);
        return lower.equals("image/gif") || lower.endsWith(".gif");
    }

    public static boolean isHttp(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http:") || path.startsWith("https:"));
    }
}
