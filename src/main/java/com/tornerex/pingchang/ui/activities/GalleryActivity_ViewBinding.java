/*
 * Binds a GalleryActivity's picture gallery view and clears it on unbind; no listeners are
 * involved.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bupt.library.picturegallery.PictureGalleryView;
import com.tornerex.pingchang.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    // The layout must hold a PictureGalleryView with id gallery_view, or this throws.
    target.mPictureGalleryView = Utils.findRequiredViewAsType(source, R.id.gallery_view, "field 'mPictureGalleryView'", PictureGalleryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureGalleryView = null;
  }
}
