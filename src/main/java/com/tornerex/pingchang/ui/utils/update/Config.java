/*
 * Static update settings: a fixed APK save path and folder, plus local and server version numbers.
 */
package com.tornerex.pingchang.ui.utils.update;

public class Config {
    public static final String saveFileName = "/sdcard/test/test.apk";
    public static final String savePath = "/sdcard/test/";
    public static int localVersion = 1;      //当前本地版本号
    public static int serverVersion = 1;
}
