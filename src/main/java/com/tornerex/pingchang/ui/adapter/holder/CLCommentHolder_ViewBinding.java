/*
 * Connects each @BindView field of CLCommentHolder to its view in the row layout, and later
 * disconnects them. ButterKnife.bind, called from the holder's initInject, finds this class by the
 * holder's name and runs the constructor, which fills every field at once. unbind is the matching
 * teardown and may succeed only once per instance.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.tornerex.pingchang.R;

public class CLCommentHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private CLCommentHolder target;

  /**
   * Each lookup searches source by id; findRequiredViewAsType throws an IllegalStateException
   * naming the quoted field if the view is missing or of another class, so a layout that lacks one
   * of these ids fails at bind time rather than later.
   */
  @UiThread
  public CLCommentHolder_ViewBinding(CLCommentHolder target, View source) {
    this.target = target;

    target.commentLayouot = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayouot'", LinearLayout.class);
    target.commentMoreLayouot = Utils.findRequiredViewAsType(source, R.id.comment_more, "field 'commentMoreLayouot'", LinearLayout.class);
    target.normalLayouot = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayouot'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_comment_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_comment_name, "field 'name'", CustomFontTextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.item_comment_reply, "field 'reply'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_comment_time, "field 'time'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'content'", TextViewExpandableAnimation.class);
    // divider, answerDivider and itemBottom are plain View fields, so they need no type check and
    // use findRequiredView.
    target.divider = Utils.findRequiredView(source, R.id.item_comment_divider, "field 'divider'");
    target.answerLayouot = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'answerLayouot'", RelativeLayout.class);
    target.answer_icon = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_icon, "field 'answer_icon'", ImageView.class);
    target.answer_name = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_name, "field 'answer_name'", CustomFontTextView.class);
    target.answer_reply = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_reply, "field 'answer_reply'", CustomFontTextView.class);
    target.answer_time = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_time, "field 'answer_time'", CustomFontTextView.class);
    target.answer_content = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_content, "field 'answer_content'", TextViewExpandableAnimation.class);
    target.answerDivider = Utils.findRequiredView(source, R.id.answer_item_comment_divider, "field 'answerDivider'");
    target.itemBottom = Utils.findRequiredView(source, R.id.item_comment_bottom_divider, "field 'itemBottom'");
  }

  /**
   * CallSuper requires any subclass that overrides this to call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    CLCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the exception above.
    this.target = null;

    // Dropping the view references means the holder no longer keeps these views alive.
    target.commentLayouot = null;
    target.commentMoreLayouot = null;
    target.normalLayouot = null;
    target.icon = null;
    target.name = null;
    target.reply = null;
    target.time = null;
    target.content = null;
    target.divider = null;
    target.answerLayouot = null;
    target.answer_icon = null;
    target.answer_name = null;
    target.answer_reply = null;
    target.answer_time = null;
    target.answer_content = null;
    target.answerDivider = null;
    target.itemBottom = null;
  }
}
