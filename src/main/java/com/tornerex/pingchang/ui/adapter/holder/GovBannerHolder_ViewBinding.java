/*
 * Binds GovBannerHolder's five view fields by id under the given root view, casting each to the
 * field's type, and nulls them in unbind. A missing id or a wrong view type makes the constructor
 * fail.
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

public class GovBannerHolder_ViewBinding implements Unbinder {
  private GovBannerHolder target;

  @UiThread
  public GovBannerHolder_ViewBinding(GovBannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.news_convenientBanner, "field 'banner'", ConvenientBanner.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivPic'", CustomEXImageView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvTitle'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovBannerHolder target = this.target;
    // Clearing target first means a second unbind throws rather than nulling again. Afterwards the
    // holder's banner, image and title fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivPic = null;
    target.titleBg = null;
    target.leftTitle = null;
    target.tvTitle = null;
  }
}
