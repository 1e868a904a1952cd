/*
 * Binds VideoPlayActivity's single player view from source, by default the window's decor view,
 * and nulls it in unbind; a second unbind throws.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.widget.SimplePlayerView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // The view at video_play_player must be a SimplePlayerView, or the lookup throws when the
    // binding is built.
    target.simplePlayerView = Utils.findRequiredViewAsType(source, R.id.video_play_player, "field 'simplePlayerView'", SimplePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // unbind only drops the activity's reference and calls nothing on the player itself.
    target.simplePlayerView = null;
  }
}
