// Stand-in for ShareSDK (cn.sharesdk.framework), not served by any registry: no platform app or server is reached.
// A share completes. A sign-in (authorize / showUser) answers with the account named by the settings file: the file
// given by the system property "sharesdk.settings", else "sharesdk.properties" on the class path (stubs/sharesdk.properties),
// with keys userId, userName, userIcon; "<PlatformName>.userId" etc. override them for one platform. With no userId
// (no file, or the key empty) the sign-in is cancelled. The file is read at each sign-in.
package cn.sharesdk.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    public static final String SETTINGS_PROPERTY = "sharesdk.settings";
    public static final String SETTINGS_RESOURCE = "sharesdk.properties";

    /** A new platform object for the name, or null for a platform this stand-in does not have. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        } else if (Email.NAME.equals(name)) {
            return new Email();
        }
        return null;
    }

    static final class Account {
        final String userId;
        final String userName;
        final String userIcon;

        Account(String userId, String userName, String userIcon) {
            this.userId = userId;
            this.userName = userName;
            this.userIcon = userIcon;
        }
    }

    /** The account the settings name for the platform, or null when none is set. */
    static Account readAccount(String platformName) {
        Properties props = new Properties();
        try {
            String path = System.getProperty(SETTINGS_PROPERTY);
            InputStream in;
            if (path != null) {
                File file = new File(path);
                in = file.isFile() ? new FileInputStream(file) : null;
            } else {
                in = ShareSDK.class.getClassLoader().getResourceAsStream(SETTINGS_RESOURCE);
            }
            if (in == null) {
                return null;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                props.load(reader);
            }
        } catch (IOException e) {
            return null;
        }
        String userId = value(props, platformName, "userId");
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        return new Account(userId, value(props, platformName, "userName"), value(props, platformName, "userIcon"));
    }

    private static String value(Properties props, String platformName, String key) {
        String value = props.getProperty(platformName + "." + key);
        if (value == null) {
            value = props.getProperty(key);
        }
        return value == null ? null : value.trim();
    }
}
