/*
 * Binds the five views of LiveFocusHolder by id, casting each to its field type: the IjkVideoView,
 * the play ImageView, the status and title TextViews, and the LinearLayout container. Each lookup
 * is required, so a missing view or a type mismatch makes binding fail with a message naming the
 * field. The three slots inside the container are not bound here; the holder reads them itself
 * after binding. unbind nulls the five fields, and a second call throws IllegalStateException.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.ijkplaylib.widget.IjkVideoView;
import com.tornerex.pingchang.R;

public class LiveFocusHolder_ViewBinding implements Unbinder {
  private LiveFocusHolder target;

  @UiThread
  public LiveFocusHolder_ViewBinding(LiveFocusHolder target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlayer'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_loop_title, "field 'tvTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_live_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFocusHolder target = this.target;
    // After the first unbind the target is null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivPlayer = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.llContainer = null;
  }
}
