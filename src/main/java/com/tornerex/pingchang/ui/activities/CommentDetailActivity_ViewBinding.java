/*
 * Butter Knife binding for the comment detail screen. The constructor looks up each required view
 * under the given root, stores it in the matching activity field, and wires the write-comment view
 * to commentClick. unbind nulls those fields and detaches the listener, and it may run only once
 * per binding.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.tornerex.pingchang.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  private View viewSource;
  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;
    // The quoted text names the field in the error Butter Knife raises when the id is absent or
    // the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh,"field 'refreshLayout'" , CanRefreshLayout.class);
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'comment_list'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.comment_footer, "field 'footer'", CanRecyclerViewHeaderFooter.class);
    target.pb =  Utils.findRequiredViewAsType(source, R.id.comment_foot_pb, "field 'pb'", ProgressBar.class);
    target.allLoaded = Utils.findRequiredView(source, R.id.comment_foot_loadmore, "field 'allLoaded'");
    target.layFootNormal = Utils.findRequiredViewAsType(source, R.id.comment_foot_lay_normal, "field 'layFootNormal'", ViewGroup.class);
    target.layFootEmpty = Utils.findRequiredView(source, R.id.comment_foot_lay_empty, "field 'layFootEmpty'");
    // Kept in a field only so that unbind can remove the listener later.
    viewSource = Utils.findRequiredView(source, R.id.comment_write_comment, "method 'commentClick'");
    // The debouncing listener drops a second click that arrives before the first has been handled.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentClick(v);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    CommentDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.refreshLayout=null;
   target.comment_list =null;
    target.footer =null;
    target.pb=null;
    target.allLoaded =null;
    target.layFootNormal= null;
    target.layFootEmpty = null;

    // Detaching the listener stops the anonymous class from holding the activity after unbind.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
