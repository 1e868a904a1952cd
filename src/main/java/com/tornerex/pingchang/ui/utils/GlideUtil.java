/*
 * Builds Glide load requests for images, either joining a relative path onto one of two fixed
 * hosts through UrlUtils.linkUrls or loading a local File directly. getGlid and getDynamicGlid
 * differ only in the host they join onto. The getGlideWith… presets add a scaling mode and a
 * matching placeholder and error resource on top of getGlid. Each loadImg… or loadAvator… method
 * hands one of those presets to an ImageView. A caller can also take any returned builder and add
 * more options before calling into.
 */
package com.tornerex.pingchang.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;

import java.io.File;

public class GlideUtil {
    /**
     * Host used by getGlid, getGlidAsBitmap and every preset; the path argument is passed after it
     * to UrlUtils.linkUrls, and the joined result is what Glide loads.
     */
    private static final String imgdomain = "http://img.example/";
    /**
     * Glide.with(context) ties the request to the lifecycle of the context, so a load started from
     * an Activity context is paused and cleared along with that Activity.
     */
    public static DrawableTypeRequest<String> getGlid(@NonNull Context context, @NonNull String url){
        return Glide.with(context).load(UrlUtils.linkUrls(imgdomain,url));
    }
    /**
     * Loads from local storage with no host joined, so neither domain constant affects this
     * overload.
     */
    public static DrawableTypeRequest<File> getGlid(@NonNull Context context, @NonNull File url){
            return Glide.with(context).load(url);
    }

    /**
     * Second host, which includes an explicit port; only the getDynamic… methods and getAvatarGlid
     * load from it.
     */
    private static final String dynamicImgdomain = "http://api.example:8083/";
    public static DrawableTypeRequest<String> getDynamicGlid(@NonNull Context context, @NonNull String url){
        return Glide.with(context).load(UrlUtils.linkUrls(dynamicImgdomain,url));
    }
    /**
     * asBitmap makes the target receive a decoded Bitmap rather than a Drawable.
     */
    public static BitmapTypeRequest<String> getGlidAsBitmap(@NonNull Context context, @NonNull String url){
        return Glide.with(context).load(UrlUtils.linkUrls(imgdomain,url)).asBitmap();
    }
    public static BitmapTypeRequest<String> getDynamicGlidAsBitmap(@NonNull Context context, @NonNull String url){
        return Glide.with(context).load(UrlUtils.linkUrls(dynamicImgdomain,url)).asBitmap();
    }

    /**
     * isSkipCache controls only the memory cache; disk caching stays at Glide's default here,
     * unlike the dynamic-host variant below.
     */
    public static DrawableRequestBuilder<String> getGlid(@NonNull Context context, @NonNull String url, boolean isSkipCache){
        return Glide.with(context).load(UrlUtils.linkUrls(imgdomain,url)).skipMemoryCache(isSkipCache);
    }

    public static DrawableRequestBuilder<String> getDynamicGlid(@NonNull Context context, @NonNull String url, boolean isSkipCache){
        // Disk caching is always off and the memory cache follows isSkipCache, so with true every
        // load is fetched again; a failed load shows the circle avatar resource.
        return Glide.with(context).load(UrlUtils.linkUrls(dynamicImgdomain,url)).skipMemoryCache(isSkipCache).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.icon_circle_avatar);
    }

    public static DrawableRequestBuilder<String> getAvatarGlid(@NonNull Context context, @NonNull String url, boolean isSkipCache) {
        // Starts from the dynamic-host request with the memory cache skipped and the avatar error
        // image, adds a GlideCircleTransform, and sets disk caching to NONE again after the
        // transform.
        return getDynamicGlid(context, url, true).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.NONE);
    }


    /**
     * Only an error image is set, so the view keeps whatever it already showed while loading, and
     * no scaling transform is added.
     */
    public static DrawableRequestBuilder<String> getGlideWithLarge169DefENotFit(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).error(R.mipmap.icon_def_16_9_l);
    }

    public static DrawableRequestBuilder<String> getGlideWithLarge169DefNotFit(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).placeholder(R.mipmap.icon_def_16_9_l).error(R.mipmap.icon_def_16_9_l);
    }

    /**
     * fitCenter scales the whole image to fit inside the view, which can leave empty bands; the
     * centerCrop variants fill the view and cut off whatever overflows.
     */
    public static DrawableRequestBuilder<?> getGlideWithLarge169Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_16_9_l).error(R.mipmap.icon_def_16_9_l);
    }

    public static DrawableRequestBuilder<?> getGlideWithLarge169DefCenterCrop(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).centerCrop().placeholder(R.mipmap.icon_def_16_9_l).error(R.mipmap.icon_def_16_9_l);
    }

    /**
     * Same crop behaviour as the large variant, but it uses the small 16:9 resource for both the
     * loading and the failure states.
     */
    public static DrawableRequestBuilder<?> getGlideWithSmall169DefCenterCrop(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).centerCrop().placeholder(R.mipmap.icon_def_16_9_s).error(R.mipmap.icon_def_16_9_s);
    }

    public static DrawableRequestBuilder<?> getGlideWithMid169Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_16_9_m).error(R.mipmap.icon_def_16_9_m);
    }

    public static DrawableRequestBuilder<?> getGlideWithMid169DefNoFit(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).placeholder(R.mipmap.icon_def_16_9_m).error(R.mipmap.icon_def_16_9_m);
    }

    public static DrawableRequestBuilder<?> getGlideWithSmall169Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_16_9_s).error(R.mipmap.icon_def_16_9_s);
    }

    public static DrawableRequestBuilder<?> getGlideWith83Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_8_3).error(R.mipmap.icon_def_8_3);
    }

    public static DrawableRequestBuilder<?> getGlideWith34Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_3_4).error(R.mipmap.icon_def_3_4);
    }

    public static DrawableRequestBuilder<?> getGlideWith34DefCenterCrop(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).centerCrop().placeholder(R.mipmap.icon_def_3_4).error(R.mipmap.icon_def_3_4);
    }

    public static DrawableRequestBuilder<?> getGlideWith34DefNormal(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).placeholder(R.mipmap.icon_def_3_4).error(R.mipmap.icon_def_3_4);
    }

    public static DrawableRequestBuilder<?> getGlideWith11DefNoFit(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).placeholder(R.mipmap.icon_def_1_1).error(R.mipmap.icon_def_1_1);
    }

    /**
     * Shows the bg_black_dim drawable, not a mipmap, both while loading and on failure.
     */
    public static DrawableRequestBuilder<?> getGlideWithBlackBg(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.drawable.bg_black_dim).error(R.drawable.bg_black_dim);
    }

    public static DrawableRequestBuilder<?> getGlideWith11Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).centerCrop().placeholder(R.mipmap.icon_def_1_1).error(R.mipmap.icon_def_1_1);
    }

    /**
     * Shows the launcher icon both while loading and on failure.
     */
    public static DrawableRequestBuilder<?> getGlideWith11DefTopImg(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
    }

    public static DrawableRequestBuilder<?> getGlideWithAvatorDef(@NonNull Context context, @NonNull String url) {
        // Neither the memory cache nor the disk cache is used, so an image that changes behind the
        // same URL is fetched fresh on every load.
        return getGlid(context, url).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_circle_avatar).error(R.mipmap.icon_circle_avatar);
    }

    
    /**
     * Nothing is loaded when the context is an Activity that is already destroyed, because Glide
     * refuses to start a load for a destroyed Activity; any other kind of context always loads.
     */
    public static void loadImgWith83Def(@NonNull Context context, @NonNull  String url, @NonNull ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
        } else {
            getGlideWith83Def(context, url).into(imageView);
        }
    }

    public static void loadImgWith34Def(@NonNull Context context, @NonNull  String url, @NonNull ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
        } else {
            getGlideWith34Def(context, url).into(imageView);
        }
    }

    public static void loadImgWith34DefNormal(@NonNull Context context, @NonNull  String url, @NonNull ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
        } else {
            getGlideWith34DefNormal(context, url).into(imageView);
        }
    }

    public static void loadImgWith11Def(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
        } else {
            getGlideWith11Def(context, url).into(imageView);
        }
    }

    public static void loadImgWith11DefTopImg(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
        } else {
            getGlideWith11DefTopImg(context, url).into(imageView);
        }
    }

    public static void loadImgLarge169Def(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
        } else {
            getGlideWithLarge169Def(context, url).into(imageView);
        }
    }

    public static void loadImgLarge169DefNotFit(@NonNull Context context, @NonNull  String url, @NonNull ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
        } else {
            // dontTransform clears any transformation on the request, so the image is drawn only
            // by the ImageView's own scale type.
            getGlideWithLarge169DefNotFit(context, url).dontTransform().into(imageView);
        }
    }

    public static void loadImgMid169Def(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
        } else {
            getGlideWithMid169Def(context, url).into(imageView);
        }
    }

    public static void loadImgSmall169Def(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
        } else {
            getGlideWithSmall169Def(context, url).into(imageView);
        }
    }

    /**
     * Goes through getGlideWithAvatorDef, so this load also bypasses both caches.
     */
    public static void loadAvatorDef(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
        } else {
            getGlideWithAvatorDef(context, url).into(imageView);
        }
    }
}
