/*
 * Holds the local file path of a cached splash ad; it is read-only.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 本地缓存的启动页广告
 */
public class SplashLocalAd implements Serializable {
    private static final long serialVersionUID = -52177098680905216L;

    private String filepath;

    public String getFilepath() {
        return filepath;
    }
}
