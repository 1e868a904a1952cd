package com.tornerex.pingchang.ui.widget;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient that also receives the file chooser calls of old WebViews (Android 4.x), which
 * the framework makes through openFileChooser rather than onShowFileChooser. Pages override
 * openFileChooser to open their picker; by default the choice is cancelled.
 */
public class MyWebChromeClient extends WebChromeClient {

    // Android 3.0+
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "", "");
    }

    // Android 3.0+ with accept type
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, acceptType, "");
    }

    // Android 4.1+
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
        }
    }
}
