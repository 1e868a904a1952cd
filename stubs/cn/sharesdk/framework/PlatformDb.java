// Stand-in for ShareSDK (cn.sharesdk.framework), not served by any registry: the account a platform is signed in with
// (kept in SharedPreferences as the SDK does); its fields are null while the platform is not signed in.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

public class PlatformDb {
    private static final String PREFS = "sharesdk_stand_in_db";

    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getUserId() {
        return prefs().getString(platformName + ".userId", null);
    }

    public String getUserName() {
        return prefs().getString(platformName + ".userName", null);
    }

    public String getUserIcon() {
        return prefs().getString(platformName + ".userIcon", null);
    }

    boolean isValid() {
        return getUserId() != null;
    }

    void save(ShareSDK.Account account) {
        prefs().edit()
                .putString(platformName + ".userId", account.userId)
                .putString(platformName + ".userName", account.userName)
                .putString(platformName + ".userIcon", account.userIcon)
                .apply();
    }

    void removeAccount() {
        prefs().edit()
                .remove(platformName + ".userId")
                .remove(platformName + ".userName")
                .remove(platformName + ".userIcon")
                .apply();
    }

    private static SharedPreferences prefs() {
        return MobSDK.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
