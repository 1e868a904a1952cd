// Stand-in for the Tencent X5 web core (com.tencent.smtt.export.external.interfaces), not served by any registry: the chrome client's
// custom-view callback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        /** The page's full-screen custom view was closed. */
        void onCustomViewHidden();
    }
}
