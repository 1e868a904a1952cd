/*
 * Reads publish settings from the query string of a live address. The text after the first
 * question mark is split on &, and each parameter's value is the part after its first = (up to any
 * next =).
 */
package com.tornerex.pingchang.ui.utils;

import android.text.TextUtils;

import com.tornerex.pingchang.beans.LiveAdvanceInfo;

public class LiveConfigParseUtils {
    /**
     * Returns the value of the first parameter whose text contains publishHost, or an empty string
     * when the address is empty or has no query or no such value.
     */
    public static String getHostAddress(String address) {
        String host = "";
        if (!TextUtils.isEmpty(address)) {
            String[] st = address.split("\\u003F");
            if (st.length > 1) {
                String[] paramStr = st[1].split("&");
                for (int i = 0; i < paramStr.length; i++) {
                    if (paramStr[i].contains("publishHost")) {
                        String[] str = paramStr[i].split("=");
                        if (str.length > 1) {
                            return str[1];
                        }
                    }
                }
            }
        }
        return host;
    }

    public static LiveAdvanceInfo parseAdvanceInfoAddress(String address){
        LiveAdvanceInfo info = null;
        // Returns null for an empty address; an address without a query gives an info object with
        // nothing set.
        if (!TextUtils.isEmpty(address)) {
            info = new LiveAdvanceInfo();
            String[] st = address.split("\\u003F");
            if (st.length > 1) {
                String[] paramStr = st[1].split("&");
                for (int i = 0; i < paramStr.length; i++) {
                    String[] str = paramStr[i].split("=");
                    // The checks run in this order, and a parameter that matches one check is not
                    // tested against the later ones. Names are matched with contains, not
                    // equality.
                    if (paramStr[i].contains("publishHost")) {
                        if (str.length > 1) {
                            info.setHost(str[1]);
                        }
                    } else if (paramStr[i].contains("publishPort")) {
                        if (str.length > 1) {
                            // A non-numeric port makes Integer.parseInt throw
                            // NumberFormatException, which is not caught here.
                            int port = Integer.parseInt(str[1]);
                            info.setPort(port);
                        }
                    } else if (paramStr[i].contains("publishApplication")) {
                        if (str.length > 1) {
                            info.setAppName(str[1]);
                        }
                    } else if (paramStr[i].contains("publishStream")) {
                        if (str.length > 1) {
                            info.setStreamName(str[1]);
                        }
                    } else if (!paramStr[i].contains("publishUseTCP") && paramStr[i].contains("publishUser")) {
                        if (str.length > 1) {
                            info.setUserInfo(str[1]);
                        }
                    }
                }
            }
        }
        return info;
    }
}
