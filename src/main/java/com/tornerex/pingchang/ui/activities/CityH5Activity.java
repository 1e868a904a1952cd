package com.tornerex.pingchang.ui.activities;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

/**
 * The H5 station page of a city or county chosen in ChooseCityActivity (extra ex_html). The title
 * bar shows the page's title; back goes back in the page first.
 */
public class CityH5Activity extends BaseIntegralWebActivity {

    protected CustomFontTextView edit;

    private TitleUtils titleUtils;

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_h5_normal);
    }

    @Override
    protected int getWevViewId() {
        return R.id.webView_h5;
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // The title button has no use on a city page.
        edit.setVisibility(View.GONE);
        titleUtils = new TitleUtils(this);
        titleUtils.useAndSetTxTitle("");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleUtils.setTitle(title);
            }
        });
    }

    protected void itemClick(View view) {
        if (view.getId() == R.id.title_top_layout_back) {
            onBackPressed();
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
    protected void onLoginSuc() {
        super.onLoginSuc();
        // The page asked for a login; it is loaded again with the new token.
        token = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(url)) {
            loadUrl(TextUtils.isEmpty(token) ? url : url + (url.contains("?") ? "&" : "?") + "token=" + token);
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
