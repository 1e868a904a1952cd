/*
 * Binds the six views of a VoteHolder (title, percentage, count, selector box, progress bar and
 * progress container) from its item layout, and nulls them on unbind. The holder's constructor
 * uses the selector right after binding, so these lookups must succeed first.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class VoteHolder_ViewBinding implements Unbinder {
  private VoteHolder target;

  @UiThread
  public VoteHolder_ViewBinding(VoteHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_vote_title, "field 'title'", CustomFontTextView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.item_vote_percent, "field 'percent'", CustomFontTextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_vote_count, "field 'count'", CustomFontTextView.class);
    target.selector = Utils.findRequiredViewAsType(source, R.id.item_vote_selector, "field 'selector'", CustomCheckBox.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_vote_progress, "field 'progressBar'", ProgressBar.class);
    // The progress container is fetched as a plain View with no class check, since the holder only
    // toggles its visibility.
    target.layProgress = Utils.findRequiredView(source, R.id.item_vote_lay_pro, "field 'layProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteHolder target = this.target;
    // The reference is cleared before the fields, so calling unbind twice throws rather than
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.percent = null;
    target.count = null;
    target.selector = null;
    target.progressBar = null;
    target.layProgress = null;
  }
}
