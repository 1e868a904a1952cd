/*
 * Attaches and detaches TopicDetailTitleHolder's one text view. The constructor finds the view
 * under the source view by id and expected class and stores it in the holder's latest field, and
 * unbind clears that field.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class TopicDetailTitleHolder_ViewBinding implements Unbinder {
  private TopicDetailTitleHolder target;

  @UiThread
  public TopicDetailTitleHolder_ViewBinding(TopicDetailTitleHolder target, View source) {
    this.target = target;

    target.latest = Utils.findRequiredViewAsType(source, R.id.item_topic_detail_title_latest, "field 'latest'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailTitleHolder target = this.target;
    // Throws on a repeat call, since the first call sets target to null and target is the only
    // state this binding keeps.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.latest = null;
  }
}
