package com.tornerex.pingchang.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.FNews;
import com.tornerex.pingchang.beans.JSBeans;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.widget.MyWebChromeClient;
import com.tornerex.pingchang.utils.UserManager;

import org.json.JSONObject;

/**
 * Shows a web page (an H5 news item, an H5 advert, a service page or a column's H5 page) in a
 * WebView with a title bar, sharing and the "bridge" JS object, through which the page can ask the
 * user to log in. Extras: ex_title (title bar; the page's own title when empty), ex_html (address),
 * news_id (item id for sharing and the read record), is_advert_h5, is_need_share (default true) and
 * is_need_token (default true: a logged-in user's token is added to the address).
 */
public class H5NormalActivity extends BaseDetailActivity {

    public static final String NEWS_ID = "news_id";
    public static final String IS_ADVERT_H5 = "is_advert_h5";
    public static final String IS_NEED_TOKEN = "is_need_token";
    public static final String IS_NEED_SHARE = "is_need_share";

    protected WebView webView;
    protected ViewGroup videoFullContainer;
    protected CustomFontTextView share;

    protected TitleUtils titleUtils;
    protected String url;
    protected String title;
    protected String newsId;
    protected String token;
    protected boolean isAdvert;
    protected boolean isNeedToken = true;
    protected boolean isNeedShare = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra(EX_TITLE);
        url = getIntent().getStringExtra(EX_HTML);
        newsId = getIntent().getStringExtra(NEWS_ID);
        isAdvert = getIntent().getBooleanExtra(IS_ADVERT_H5, false);
        isNeedToken = getIntent().getBooleanExtra(IS_NEED_TOKEN, true);
        isNeedShare = getIntent().getBooleanExtra(IS_NEED_SHARE, true);

        titleUtils = new TitleUtils(this);
        titleUtils.useAndSetTxTitle(title == null ? "" : title);
        if (!isNeedShare) {
            share.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(newsId)) {
            // Shares from this page are recorded against the item.
            setNewsId(newsId);
            SkipUtil.skipToAddUserOperate(this, getOwnerName(), isAdvert ? 10 : 2, isAdvert ? 9 : 6,
                    isAdvert ? "广告H5阅读" : "新闻阅读", newsId, Cache.getInstance().getCurrentChannelId());
        }
        initWebView();
        loadWeb();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_h5_normal);
        webView = (WebView) findViewById(R.id.webView_h5);
        videoFullContainer = (ViewGroup) findViewById(R.id.webView_video_full_contain);
        share = (CustomFontTextView) findViewById(R.id.title_top_layout_edit);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(v);
            }
        };
        share.setOnClickListener(click);
        findViewById(R.id.title_top_layout_back).setOnClickListener(click);
    }

    protected void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        webView.setWebChromeClient(new MyWebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Pages opened without a title (adverts) show their own.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    titleUtils.setTitle(pageTitle);
                }
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                if (videoFullContainer == null) {
                    super.onShowCustomView(view, callback);
                } else {
                    videoFullContainer.addView(view);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoFullContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHideCustomView() {
                if (videoFullContainer == null) {
                    super.onHideCustomView();
                } else {
                    videoFullContainer.removeAllViews();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoFullContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links stay in this page; other schemes are not opened.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The page calls window.bridge.callRouter(json, extra), json being {"method":"Login",...}.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callRouter(String s1, String s2) {
                if (TextUtils.isEmpty(s1)) {
                    return;
                }
                try {
                    JLog.e("htmlLogin", "-----------------------s1-" + s1 + "----s2" + s2);
                    new JSONObject(s1);
                    final JSBeans jsBeans = new Gson().fromJson(s1, JSBeans.class);
                    // JS calls arrive on a WebView thread; the login screen is opened from the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parseJSMethod(jsBeans.getMethod());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "bridge");

        WebSettings webSetting = webView.getSettings();
        String ua = webSetting.getUserAgentString();
        webSetting.setUserAgentString(ua + " SCGC_UA");
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportMultipleWindows(false);
    }

    protected void loadWeb() {
        if (TextUtils.isEmpty(url)) {
            toast(R.string.data_wrong);
            return;
        }
        token = UserManager.isLoginS() ? UserManager.getInstance().getToken() : null;
        if (isNeedToken && !TextUtils.isEmpty(token)) {
            webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "token=" + token);
        } else {
            webView.loadUrl(url);
        }
    }

    private void parseJSMethod(String method) {
        if (method == null) {
            return;
        }
        if ("Login".equalsIgnoreCase(method.trim())) {
            if (!UserManager.isLoginS() || TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                toLogin();
            }
        }
    }

    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
        // The page is loaded again with the new token.
        loadWeb();
    }

    protected void itemClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.title_top_layout_edit:
                if (TextUtils.isEmpty(url)) {
                    toast(R.string.share_data_wrong);
                    break;
                }
                FNews fNews = new FNews();
                fNews.setNewsShareUrl(url);
                String shareTitle = !TextUtils.isEmpty(title) ? title : webView.getTitle();
                fNews.setNewsTitle(TextUtils.isEmpty(shareTitle) ? getString(R.string.app_name) : shareTitle);
                showShareFragment(fNews, new ShareFragment.OnShareFragmentClickListener() {
                    @Override
                    public void onClick(Pair<String, String> pair) {
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
