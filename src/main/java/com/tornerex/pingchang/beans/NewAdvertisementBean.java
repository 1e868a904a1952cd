/*
 * Carries one advertisement's fields (id, name, images, link, counts, source and display flags)
 * plus layout state for a list: view type, position, a size flag and top and bottom dividers. As
 * IListShowData it reports only the view type; its other getters return null or 0. As IShares it
 * gives the name as the title and h5 as the H5 link, and builds the share image from contentImage.
 * The share URL uses contentImage when one is present and falls back to h5 otherwise.
 */
package com.tornerex.pingchang.beans;

import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;

public class NewAdvertisementBean implements Serializable, IListShowData, IShares {
    /**
     * Integer id, kept apart from getDataId, which returns null.
     */
    private int id;
    private String type;
    private String name;
    private String image;
    private String contentImage;
    private String image219;
    private String h5;
    private long createDate;
    private long views1;
    private long views2;
    private String source;
    /**
     * Starts as the string "0", so the getter returns null only if a caller sets null.
     */
    private String ifDisplayAdvertisingWords = "0";
    private String advertType;

    public String getAdvertType() {
        return advertType;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContentImage() {
        return contentImage;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getViews1() {
        return views1;
    }

    public void setViews1(long views1) {
        this.views1 = views1;
    }

    public long getViews2() {
        return views2;
    }

    public void setViews2(long views2) {
        this.views2 = views2;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIfDisplayAdvertisingWords() {
        return ifDisplayAdvertisingWords;
    }

    public void setIfDisplayAdvertisingWords(String ifDisplayAdvertisingWords) {
        this.ifDisplayAdvertisingWords = ifDisplayAdvertisingWords;
    }


    /**
     * Returned by both getViewType and getDataViewType, so the two always report the same value.
     */
    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImage219() {
        return image219;
    }

    public void setImage219(String image219) {
        this.image219 = image219;
    }

    /**
     * The size flag and the two divider flags that follow are plain UI state; no method in this
     * class reads them except their own getters.
     */
    private boolean isBig;

    public boolean isBig() {
        return isBig;
    }

    public void setBig(boolean big) {
        isBig = big;
    }
    private boolean isShowTopDivider;

    public boolean isShowTopDivider() {
        return isShowTopDivider;
    }

    public void setShowTopDivider(boolean showTopDivider) {
        isShowTopDivider = showTopDivider;
    }
    private boolean isShowBottomDivider;

    public boolean isShowBottomDivider() {
        return isShowBottomDivider;
    }
    public void setShowBottomDivider(boolean showBottomDivider) {
        isShowBottomDivider = showBottomDivider;
    }
    @Override
    public String getShareTitle() {
        return name;
    }

    @Override
    public String getShareH5() {
        return h5;
    }

    @Override
    public String getShareImage() {
        // Always links contentImage onto the fixed files base address, even when contentImage is
        // null or empty; the result in that case depends on UrlUtils.linkUrls.
        return UrlUtils.linkUrls("http://files.example/", contentImage);
    }

    @Override
    public String getShareDigest() {
        // No digest is supplied for sharing.
        return null;
    }

    @Override
    public String getShareURL() {
        // TextUtils.isEmpty covers both null and the empty string. With no contentImage the share
        // URL is the h5 link; otherwise it is the same linked image address that getShareImage
        // builds.
        return TextUtils.isEmpty(contentImage) ? h5 :
                UrlUtils.linkUrls("http://files.example/", contentImage);
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public IListData getOwner() {
        return null;
    }
}
