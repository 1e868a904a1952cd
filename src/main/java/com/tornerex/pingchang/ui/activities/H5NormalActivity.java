package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;

/**
 * Shows a web page (an H5 news item, an H5 advert, a service page or a column's H5 page) the way
 * ServiceH5Activity does, with the title bar set from ex_title. Its own extras: news_id (item id
 * for sharing and the read record) and is_advert_h5 (the read is recorded as an advert's).
 */
public class H5NormalActivity extends ServiceH5Activity {

    public static final String NEWS_ID = "news_id";
    public static final String IS_ADVERT_H5 = "is_advert_h5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EX_TITLE);
        String newsId = getIntent().getStringExtra(NEWS_ID);
        boolean isAdvert = getIntent().getBooleanExtra(IS_ADVERT_H5, false);

        new TitleUtils(this).useAndSetTxTitle(title == null ? "" : title);
        if (!TextUtils.isEmpty(newsId)) {
            // Shares from this page are recorded against the item.
            setNewsId(newsId);
            SkipUtil.skipToAddUserOperate(this, getOwnerName(), isAdvert ? 10 : 2, isAdvert ? 9 : 6,
                    isAdvert ? "广告H5阅读" : "新闻阅读", newsId, Cache.getInstance().getCurrentChannelId());
        }
    }
}
