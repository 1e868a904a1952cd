/*
 * Fills CultureBannerHolder's banner, image, title background and two title fields from a row
 * view, and clears them on unbind.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class CultureBannerHolder_ViewBinding implements Unbinder {
    private CultureBannerHolder target;

    @UiThread
    public CultureBannerHolder_ViewBinding(CultureBannerHolder target, View source) {
        this.target = target;

        // The banner must be a ConvenientBanner and every id must be present. A missing or
        // mistyped view throws here rather than leaving a field null.
        target.banner = Utils.findRequiredViewAsType(source, R.id.news_convenientBanner, "field 'banner'", ConvenientBanner.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivPic'", CustomEXImageView.class);
        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
        target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvTitle'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CultureBannerHolder target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, so onIResume, onIPause and onIDestory skip the
        // banner through their null checks.
        target.banner = null;
        target.ivPic = null;
        target.titleBg = null;
        target.leftTitle = null;
        target.tvTitle = null;
    }
}
