/*
 * Hosts a web page in a WebView for subclasses, which supply the WebView's id through
 * getWevViewId. onCreate looks up the WebView, then initWebView sets the clients, exposes a
 * "bridge" object to page script, applies settings and loads the URL from the "ex_html" extra,
 * with the stored token appended when a user is logged in. Script calls to bridge.callRouter
 * arrive as JSON, are parsed into MallJsonVo and are routed by parseJSMethod. A "Login" method is
 * handled here, and every other method goes to parseOtherJSMethod for subclasses. The token field
 * is shared between the initial load and the Login handler, which refreshes it.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.MallJsonVo;
import com.tornerex.pingchang.utils.UserManager;

public abstract class BaseIntegralWebActivity extends BaseActivity {

    protected WebView webView;
    protected String url;
    protected String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The assignment must come before initWebView, which dereferences webView, so the id from
        // getWevViewId must resolve to a WebView in the content view already set at this point.
        webView = (WebView) findViewById(getWevViewId());
        initWebView();
    }

    protected abstract int getWevViewId();

    protected void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are loaded into this same WebView, and returning true
                // in every case keeps the WebView from handling the navigation itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String titleStr = view.getTitle();
                if (!TextUtils.isEmpty(titleStr)) {
                }
            }
        });
        /**
         * 对JS开放的接口,JS可以通过 window.bridge.callRouter 调用
         */
        webView.addJavascriptInterface(new Object() {
            /**
             * 当前必须注解这个方法
             */
            @JavascriptInterface
            public void callRouter(String t1, String t2) {
                // The WebView calls this on its own thread, not the UI thread; t1 carries the JSON
                // and t2 is only logged. Malformed JSON, a null bean or a null method all end in
                // the catch, so a bad message from the page is dropped.
                if (!TextUtils.isEmpty(t1)) {
                    try {
                        JLog.e("htmlLogin", "-----------------------s1-" + t1 + "----s2" + t2);
                        Gson gson = new Gson();
                        MallJsonVo jsbean = gson.fromJson(t1, MallJsonVo.class);
                        JLog.e("wwwww,  jsbean=" + jsbean.toAllString());
                        parseJSMethod(jsbean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "bridge");
        initWebSetting();
        Intent intent = getIntent();
        // The token is read before the URL is built so that the first load already carries it.
        if (UserManager.isLoginS()){
            token= UserManager.getInstance().getToken();
        }
        if (intent != null) {
            url = intent.getStringExtra("ex_html");
            if (!TextUtils.isEmpty(url)) {
                JLog.e("htmlLogin", "----------load-------------");
                if (!TextUtils.isEmpty(token)) {
                    // The separator depends on whether a query string exists, e.g. "page" becomes
                    // "page?token=abc" and "page?a=1" becomes "page?a=1&token=abc".
                    webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "token=" + token);
                } else
                    webView.loadUrl(url);
            }
        }
    }

    protected void initWebSetting() {
        WebSettings webSetting = webView.getSettings();
        String ua = webSetting.getUserAgentString();
        // Appends a marker to the existing user agent rather than replacing it.
        webSetting.setUserAgentString(ua + " SCGC_UA");
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE leaves the app cache without a practical size limit.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Mode 0 is Context.MODE_PRIVATE, so these directories belong to this app only.
        webSetting.setAppCachePath(getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // With this mode, page loads go to the network instead of the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void parseJSMethod(MallJsonVo bean) {
        if (bean!=null){
            // The comparison below ignores case and surrounding spaces, so "login" and " Login "
            // both count as Login.
            String method=bean.getMethod().trim();

            if ("Login".equalsIgnoreCase(method)){
                // A logged-in state with an empty token is treated the same as being logged out.
                if (UserManager.isLoginS()){
                    token= UserManager.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)){
                        JLog.e("htmlLogin","-------is login-----");
                    }else {
                        toLogin();
                    }
                }else {
                    toLogin();
                }

            }else
                parseOtherJSMethod(bean);
        }
    }

    /**
     * Receives every method except Login; the default does nothing.
     */
    protected  void parseOtherJSMethod(MallJsonVo bean){};

    /**
     * Loads the URL exactly as given, without appending the token.
     */
    protected void loadUrl(String url){
        webView.loadUrl(url);
    }
}
