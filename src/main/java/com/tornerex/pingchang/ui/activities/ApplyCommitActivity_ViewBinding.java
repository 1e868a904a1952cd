/*
 * Binds ApplyCommitActivity's view fields to views under a source view and routes five views'
 * clicks to its rebllionClick method. Each click goes through a DebouncingOnClickListener, which
 * drops a click that comes in while an earlier one is still being handled. Two of the clickable
 * views, rebllion_commit_type and li_depart, get a listener but no field. The five clickable views
 * are also kept here, so unbind can remove their listeners after it nulls the target's fields.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ApplyCommitActivity_ViewBinding implements Unbinder {
  private ApplyCommitActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View publishView;
  private View addreeView;
  private View tvRulesView;
  private View rebllionCommitTypeView;
  private View liDepartView;

  @UiThread
  public ApplyCommitActivity_ViewBinding(ApplyCommitActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCommitActivity_ViewBinding(final ApplyCommitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets the same view be both stored in a field and given
    // a click listener; a missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.title_top_edit_topic, "field 'publish' and method 'rebllionClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit_topic, "field 'publish'", CustomFontTextView.class);
    publishView = view;
    // Passes the clicked view on, so one handler serves all five clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    // The plain fields from here on are looked up and cast in one step and get no listener.
    target.rebllion_commit = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_content, "field 'rebllion_commit'", CustomFontEditText.class);
    target.type_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_type_title, "field 'type_cv'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.rebllion_commit_address_title, "field 'addree_cv' and method 'rebllionClick'");
    target.addree_cv = Utils.castView(view, R.id.rebllion_commit_address_title, "field 'addree_cv'", CustomFontTextView.class);
    addreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_pic_list, "field 'pic_list'", RecyclerView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_prompt, "field 'prompt'", CustomFontTextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.anonymousCheck = Utils.findRequiredViewAsType(source, R.id.ck_annoy, "field 'anonymousCheck'", CustomCheckBox.class);
    target.rebllion_commit_title = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_title, "field 'rebllion_commit_title'", CustomFontEditText.class);
    target.rebllion_commit_contact = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_contact, "field 'rebllion_commit_contact'", CustomFontEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tv_rules' and method 'rebllionClick'");
    target.tv_rules = Utils.castView(view, R.id.tv_rules, "field 'tv_rules'", TextView.class);
    tvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.tv_depart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tv_depart'", CustomFontTextView.class);
    // This view gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rebllion_commit_type, "method 'rebllionClick'");
    rebllionCommitTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    // Like rebllion_commit_type, this view is kept here only for its listener.
    view = Utils.findRequiredView(source, R.id.li_depart, "method 'rebllionClick'");
    liDepartView = view;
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
    ApplyCommitActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's fields so the activity stops holding its views after unbinding.
    target.publish = null;
    target.rebllion_commit = null;
    target.type_cv = null;
    target.addree_cv = null;
    target.pic_list = null;
    target.prompt = null;
    target.flowlayout = null;
    target.anonymousCheck = null;
    target.rebllion_commit_title = null;
    target.rebllion_commit_contact = null;
    target.tv_rules = null;
    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.tv_depart = null;

    // The listeners hold the final target, so removing them stops the views from keeping the
    // activity alive once unbound.
    publishView.setOnClickListener(null);
    publishView = null;
    addreeView.setOnClickListener(null);
    addreeView = null;
    tvRulesView.setOnClickListener(null);
    tvRulesView = null;
    rebllionCommitTypeView.setOnClickListener(null);
    rebllionCommitTypeView = null;
    liDepartView.setOnClickListener(null);
    liDepartView = null;
  }
}
