/*
 * Connects MineSettingActivity's annotated fields and its mineClick handler to views in the
 * layout. The constructor looks up each view by id, casts it to the field's widget type and
 * assigns it to the activity. It also wraps clicks on six views in DebouncingOnClickListener, each
 * of which calls mineClick. It keeps its own references to those six views so that unbind can
 * detach their listeners. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; the null check there relies on it.
   */
  private MineSettingActivity target;

  private View mineAccountSaveView;

  private View mineAboutView;

  private View mineRuleView;

  private View mineFontSizeView;

  private View mineCleanCacheView;

  private View loginOutView;

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    // With only the activity given, the window's decor view becomes the root, so every id is
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.font_tv = Utils.findRequiredViewAsType(source, R.id.mine_font_size_content, "field 'font_tv'", CustomFontTextView.class);
    target.cache_tv = Utils.findRequiredViewAsType(source, R.id.mine_cache_size, "field 'cache_tv'", CustomFontTextView.class);
    target.push_cb = Utils.findRequiredViewAsType(source, R.id.mine_push_cb, "field 'push_cb'", CustomCheckBox.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", CustomFontTextView.class);
    // login_out is both the loginOut field and a click source, so it is found once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'mineClick'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", CustomFontTextView.class);
    loginOutView = view;
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a quick double tap calls mineClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    // This id and the four after it have no field; they are bound only so their clicks reach
    // mineClick.
    view = Utils.findRequiredView(source, R.id.mine_account_save, "method 'mineClick'");
    mineAccountSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about, "method 'mineClick'");
    mineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rule, "method 'mineClick'");
    mineRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_font_size, "method 'mineClick'");
    mineFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_clean_cache, "method 'mineClick'");
    mineCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSettingActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity must not use these views after unbind.
    target.font_tv = null;
    target.cache_tv = null;
    target.push_cb = null;
    target.tv_version = null;
    target.loginOut = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    mineAccountSaveView.setOnClickListener(null);
    mineAccountSaveView = null;
    mineAboutView.setOnClickListener(null);
    mineAboutView = null;
    mineRuleView.setOnClickListener(null);
    mineRuleView = null;
    mineFontSizeView.setOnClickListener(null);
    mineFontSizeView = null;
    mineCleanCacheView.setOnClickListener(null);
    mineCleanCacheView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
