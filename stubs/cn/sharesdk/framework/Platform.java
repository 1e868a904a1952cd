// Stand-in for ShareSDK (cn.sharesdk.framework), not served by any registry: one share / sign-in platform.
// share -> onComplete(ACTION_SHARE); authorize -> onComplete(ACTION_AUTHORIZING) and showUser -> onComplete(ACTION_USER_INFOR)
// with the account of ShareSDK's settings (stored in getDb()), or onCancel when none is set. Listeners are called on
// the main looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Sign-in and share run later, in a runnable posted to the main looper, so the listener is called
 * only after the method has returned, and it is read when that runnable runs. A successful sign-in
 * also saves the account into this platform's PlatformDb, which isAuthValid then reads.
 */
public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final int id;
    private final PlatformDb db;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    protected Platform(String name, int id) {
        this.name = name;
        this.id = id;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** @param disable true: no single sign-on through the platform's app (there is no app here either way) */
    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    /**
     * removeCookie is ignored here, unlike ShareSDK, which also clears the platform's web cookies
     * when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING, null);
    }

    /** @param account whose profile; null for the signed-in user's own */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR, account);
    }

    private void signIn(final int action, final String account) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                ShareSDK.Account signedIn = ShareSDK.readAccount(name);
                if (signedIn == null) {
                    if (l != null) {
                        l.onCancel(Platform.this, action);
                    }
                    return;
                }
                db.save(signedIn);
                if (l != null) {
                    HashMap<String, Object> res = null;
                    if (action == ACTION_USER_INFOR) {
                        res = new HashMap<>();
                        res.put("id", signedIn.userId);
                        res.put("nickname", signedIn.userName);
                        res.put("icon", signedIn.userIcon);
                    }
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    /**
     * params is ignored and the listener always gets onComplete with an empty map, unlike
     * ShareSDK, whose share sends the content to the platform and can also end in onError or
     * onCancel.
     */
    public void share(ShareParams params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    @Override
    public String toString() {
        return "Platform{" + name + "}";
    }

    /** What is shared; the setters the app uses, kept by key. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public ShareParams() {
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

    }
}
