package com.briberen.generalibrary.utils;

/**
 * What a share needs from an item.
 */
public interface IShares {
    String getShareTitle();

    String getShareH5();

    String getShareImage();

    String getShareDigest();

    String getShareURL();
}
