/*
 * Shows a full-screen advert image, counts each showing, and turns a tap into navigation chosen by
 * adType and productType. onCreate checks the advert and bumps its counter, and onClick routes to
 * openAdvert or close. A goods advert for a logged-out user goes through LoginActivity and resumes
 * in onActivityResult. Opening a news item or goods page also finishes this screen.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.AdvertBean;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.utils.UserManager;

/**
 * The float advert over the home page (extra ex_data, an AdvertBean). Each showing is counted
 * under the advert's version code, which the home page compares with the advert's showCount. A
 * tap on the picture opens what the advert points to, as the home page's bottom advert does: a
 * news item (adType 1) or, for a logged-in user, a goods page (adType 2). The close button, or
 * back, just closes it.
 */
public class FloatAdActivity extends BaseActivity implements View.OnClickListener {

    private static final int CODE_LOGIN_FOR_GOODS = 0x21;

    private ImageView adImg;
    private AdvertBean advertBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        advertBean = (AdvertBean) getIntent().getSerializableExtra(EX_DATA);
        // An advert with no image URL is dropped before anything is counted or shown.
        if (advertBean == null || TextUtils.isEmpty(advertBean.getImageUrl())) {
            finish();
            return;
        }
        // The key is the version code as text. The first showing reads the default 0 and stores 1;
        // the next stores 2.
        String countKey = advertBean.getVersionCode() + "";
        int count = (int) SharedPreferencesUtil.getParam(this, countKey, 0);
        SharedPreferencesUtil.setParam(this, countKey, count + 1);
        // adImg must already have been set by initInject at this point.
        GlideUtil.getGlid(this, advertBean.getImageUrl()).into(adImg);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_float_ad);
        adImg = (ImageView) findViewById(R.id.float_ad_img);
        adImg.setOnClickListener(this);
        findViewById(R.id.float_ad_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the image and the close button have this listener, so any other view here is the
        // close button.
        if (v.getId() == R.id.float_ad_img) {
            openAdvert();
        } else {
            close();
        }
    }

    private void openAdvert() {
        // adType 1 without a news URL still closes. An adType other than 1 or 2 does nothing and
        // leaves the advert up.
        if (advertBean.getAdType() == 1) {
            if (ListUtils.isListValued(advertBean.getNewsUrlList())) {
                Intent intent = new Intent(this, NewesDetailActivity.class);
                intent.putExtra(EX_URL, advertBean.getNewsUrlList().get(0).getNewsUrl());
                startActivity(intent);
            }
            close();
        } else if (advertBean.getAdType() == 2) {
            if (UserManager.getInstance().getUser() == null) {
                // The advert stays open during login so that onActivityResult can open the goods
                // page.
                startActivityForResult(new Intent(this, LoginActivity.class), CODE_LOGIN_FOR_GOODS);
            } else {
                openGoods();
            }
        }
    }

    private void openGoods() {
        String url = advertBean.getProductUrl();
        // productType is compared as text, ignoring case; a value other than 1 or 2 opens nothing
        // but still closes.
        if ("1".equalsIgnoreCase(advertBean.getProductType())) {
            CommodityDetailActivity.StartThis(this, url, advertBean.getProductJson());
        } else if ("2".equalsIgnoreCase(advertBean.getProductType())) {
            Intent intent = new Intent(this, TYFOH5Activity.class);
            intent.putExtra(TYFOH5Activity.HTML_URL, url);
            startActivity(intent);
        }
        close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login leaves the advert showing.
        if (requestCode == CODE_LOGIN_FOR_GOODS && resultCode == RESULT_OK) {
            openGoods();
        }
    }

    private void close() {
        finish();
        // Passing 0 for both animations drops the transition, so the advert disappears at once.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
