package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

/**
 * A partner's goods page of the points mall, opened from the mall or from a home advert (extra
 * html_url). A logged-in user's token is added to the address, and the page can ask for a login
 * through the bridge, after which it is loaded again.
 */
public class TYFOH5Activity extends BaseIntegralWebActivity {

    public static final String HTML_URL = "html_url";

    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView edit;

    private String htmlUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.mine_integral_mall);
        edit.setVisibility(View.GONE);
        htmlUrl = getIntent().getStringExtra(HTML_URL);
        loadPage();
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_h5_normal);
    }

    @Override
    protected int getWevViewId() {
        return R.id.webView_h5;
    }

    private void loadPage() {
        if (TextUtils.isEmpty(htmlUrl)) {
            toast(R.string.data_wrong);
            return;
        }
        token = UserManager.isLoginS() ? UserManager.getInstance().getToken() : null;
        if (!TextUtils.isEmpty(token)) {
            loadUrl(htmlUrl + (htmlUrl.contains("?") ? "&" : "?") + "token=" + token);
        } else {
            loadUrl(htmlUrl);
        }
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
        loadPage();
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
