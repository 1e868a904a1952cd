/*
 * Looks up the seven views UserInfoActivity needs and assigns them to its fields, then clears
 * those fields again on unbind. The constructor must run after the activity's content view is set,
 * because every lookup is required and ButterKnife throws if an id is missing or the view is not
 * of the expected type.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.mIvUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'mIvUserImg'", CustomEXImageView.class);
    target.mBtnChangeImg = Utils.findRequiredViewAsType(source, R.id.btn_change_img, "field 'mBtnChangeImg'", CustomFontTextView.class);
    // mTvName is bound to the btn_change_name id.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.btn_change_name, "field 'mTvName'", CustomFontTextView.class);
    target.mBtnBindWeixin = Utils.findRequiredViewAsType(source, R.id.btn_bind_weixin, "field 'mBtnBindWeixin'", CustomFontTextView.class);
    target.mBtnBindQQ = Utils.findRequiredViewAsType(source, R.id.btn_bind_qq, "field 'mBtnBindQQ'", CustomFontTextView.class);
    target.mBtnBindWeibo = Utils.findRequiredViewAsType(source, R.id.btn_bind_weibo, "field 'mBtnBindWeibo'", CustomFontTextView.class);
    target.btn_unreg = Utils.findRequiredViewAsType(source, R.id.btn_unreg, "field 'btn_unreg'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind finds it null and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserImg = null;
    target.mBtnChangeImg = null;
    target.mTvName = null;
    target.mBtnBindWeixin = null;
    target.mBtnBindQQ = null;
    target.mBtnBindWeibo = null;
    target.btn_unreg = null;
  }
}
