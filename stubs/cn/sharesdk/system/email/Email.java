// Stand-in for ShareSDK (cn.sharesdk.system.email), not served by any registry: the Email platform (see cn.sharesdk.framework.Platform).
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";

    public Email() {
        super(NAME, 18);
    }
}
