/*
 * Connects a ShareCommitActivity to its layout: twelve view fields are filled by id. Four views
 * send debounced clicks to rebllionClick: the publish button, the address title, the rules text
 * and the type row. The type row gets only a listener and has no field. unbind nulls all twelve
 * fields, removes the four listeners and throws IllegalStateException on a second call.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShareCommitActivity_ViewBinding implements Unbinder {
  private ShareCommitActivity target;

  /**
   * One field per clickable view, kept so unbind can remove its listener; for the type row this is
   * the only reference.
   */
  private View view2131297649;

  private View view2131297754;

  private View view2131297406;

  private View view2131297413;

  @UiThread
  public ShareCommitActivity_ViewBinding(ShareCommitActivity target) {
    // Defaults the search root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCommitActivity_ViewBinding(final ShareCommitActivity target, View source) {
    this.target = target;

    View view;
    // A view used as both field and click source is found once with findRequiredView, then
    // castView checks it against the field type and fails with the quoted description if it does
    // not match.
    view = Utils.findRequiredView(source, R.id.title_top_edit_topic, "field 'publish' and method 'rebllionClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit_topic, "field 'publish'", CustomFontTextView.class);
    view2131297649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    // Plain fields are looked up and typed in one call, and any missing id fails with the quoted
    // description instead of leaving a null field.
    target.rebllion_commit = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_content, "field 'rebllion_commit'", CustomFontEditText.class);
    target.type_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_type_title, "field 'type_cv'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.rebllion_commit_address_title, "field 'addree_cv' and method 'rebllionClick'");
    target.addree_cv = Utils.castView(view, R.id.rebllion_commit_address_title, "field 'addree_cv'", CustomFontTextView.class);
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_pic_list, "field 'pic_list'", RecyclerView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_prompt, "field 'prompt'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tv_rules' and method 'rebllionClick'");
    target.tv_rules = Utils.castView(view, R.id.tv_rules, "field 'tv_rules'", TextView.class);
    view2131297754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.re_topic = Utils.findRequiredViewAsType(source, R.id.re_topic, "field 're_topic'", RelativeLayout.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", CustomFontTextView.class);
    // The type row is wired for clicks only, so rebllionClick can tell it apart by id even though
    // the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rebllion_commit_type, "method 'rebllionClick'");
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind hits the check above
    // rather than touching the activity again.
    this.target = null;

    target.publish = null;
    target.rebllion_commit = null;
    target.type_cv = null;
    target.addree_cv = null;
    target.pic_list = null;
    target.prompt = null;
    target.tv_rules = null;
    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.flowlayout = null;
    target.re_topic = null;
    target.tv_topic = null;

    // Listeners are removed so the views no longer reach the activity through these click handlers
    // after unbind.
    view2131297649.setOnClickListener(null);
    view2131297649 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297754.setOnClickListener(null);
    view2131297754 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
  }
}
