/*
 * Holds one push-streaming setup as a plain mutable record. It keeps the channel name and address,
 * the chosen bitrate and frame size, and the host, port, app name, stream name and user info taken
 * from the address. Nothing here parses the address, and setting address leaves those five fields
 * unchanged, so callers fill them in themselves.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 直播推流设置: 频道(名称、地址)、码率、分辨率，以及从地址中解析出的推流参数
 * 码率和宽高为 -1 时表示未选择
 */
public class LiveAdvanceInfo implements Serializable {
    private static final long serialVersionUID = -1455460308635827533L;

    private String name;
    private String address;
    /**
     * 码率
     */
    private int rate = -1;
    /**
     * Width and height are set separately, so one can be chosen while the other is still -1.
     */
    private int width = -1;
    private int height = -1;
    private String host;
    /**
     * Unlike rate, width and height, port has no -1 default; it reads 0 until set.
     */
    private int port;
    private String appName;
    private String streamName;
    private String userInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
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

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
