/*
 * Connects LiveRoomDynamicHolder to its item layout: the constructor looks up each required view
 * by id, casts it into the holder's fields and installs debounced click listeners that call the
 * holder's handlers. Every view that receives a listener is also kept in a field here, so unbind
 * can remove that listener later. unbind nulls the holder's view fields, detaches each listener
 * and clears the stored views; it may run only once, and a second call throws. The holder's
 * setImages later replaces the listeners set here on img1 to img9.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class LiveRoomDynamicHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null in unbind, which marks the binding as cleared.
   */
  private LiveRoomDynamicHolder target;

  /**
   * Each stored view below is one that gets a click listener in the constructor, kept only so
   * unbind can remove that listener.
   */
  private View view2131296850;

  private View view2131296837;

  private View view2131296838;

  private View view2131296839;

  private View view2131296840;

  private View view2131296841;

  private View view2131296842;

  private View view2131296843;

  private View view2131296844;

  private View view2131296845;

  private View view2131297017;

  private View view2131297018;

  /**
   * Runs on the main thread; a required id missing from source makes its lookup throw, with the
   * field or method name in the message.
   */
  @UiThread
  public LiveRoomDynamicHolder_ViewBinding(final LiveRoomDynamicHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so a view of the wrong class fails here rather
    // than at first use.
    target.time = Utils.findRequiredViewAsType(source, R.id.item_live_room_time, "field 'time'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_live_room_content, "field 'content'", CustomFontTextView.class);
    // The dividers are kept as plain View, so no cast is needed.
    target.up = Utils.findRequiredView(source, R.id.item_live_room_dv_top, "field 'up'");
    target.top = Utils.findRequiredView(source, R.id.item_live_room_divider, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.item_live_room_dv_bottom, "field 'bottom'");
    target.imgListLay = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs_list, "field 'imgListLay'", ViewGroup.class);
    target.imgLay = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs, "field 'imgLay'", ViewGroup.class);
    target.imgLay1 = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs1, "field 'imgLay1'", ViewGroup.class);
    target.imgLay2 = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs2, "field 'imgLay2'", ViewGroup.class);
    // Views that have both a field and a click handler are found once, cast into the field and
    // then stored for unbind.
    view = Utils.findRequiredView(source, R.id.item_live_room_play, "field 'playBtn' and method 'playCLick'");
    target.playBtn = Utils.castView(view, R.id.item_live_room_play, "field 'playBtn'", ImageView.class);
    view2131296850 = view;
    // DebouncingOnClickListener ignores further taps until the re-enable it posts has run, so a
    // quick double tap calls playCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playCLick(p0);
      }
    });
    // img1 to img3 all route to imgClick1.
    view = Utils.findRequiredView(source, R.id.item_live_room_img1, "field 'img1' and method 'imgClick1'");
    target.img1 = Utils.castView(view, R.id.item_live_room_img1, "field 'img1'", ImageView.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img2, "field 'img2' and method 'imgClick1'");
    target.img2 = Utils.castView(view, R.id.item_live_room_img2, "field 'img2'", ImageView.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img3, "field 'img3' and method 'imgClick1'");
    target.img3 = Utils.castView(view, R.id.item_live_room_img3, "field 'img3'", ImageView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    // img4 to img6 route to imgClick2, which delegates to imgClick1.
    view = Utils.findRequiredView(source, R.id.item_live_room_img4, "field 'img4' and method 'imgClick2'");
    target.img4 = Utils.castView(view, R.id.item_live_room_img4, "field 'img4'", ImageView.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img5, "field 'img5' and method 'imgClick2'");
    target.img5 = Utils.castView(view, R.id.item_live_room_img5, "field 'img5'", ImageView.class);
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img6, "field 'img6' and method 'imgClick2'");
    target.img6 = Utils.castView(view, R.id.item_live_room_img6, "field 'img6'", ImageView.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    // img7 to img9 route to imgClick3, which also delegates to imgClick1.
    view = Utils.findRequiredView(source, R.id.item_live_room_img7, "field 'img7' and method 'imgClick3'");
    target.img7 = Utils.castView(view, R.id.item_live_room_img7, "field 'img7'", ImageView.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img8, "field 'img8' and method 'imgClick3'");
    target.img8 = Utils.castView(view, R.id.item_live_room_img8, "field 'img8'", ImageView.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img9, "field 'img9' and method 'imgClick3'");
    target.img9 = Utils.castView(view, R.id.item_live_room_img9, "field 'img9'", ImageView.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    // ivSingle routes to singleClick, which ignores taps while the entry is marked as video.
    view = Utils.findRequiredView(source, R.id.iv_item_live_room_single, "field 'ivSingle' and method 'singleClick'");
    target.ivSingle = Utils.castView(view, R.id.iv_item_live_room_single, "field 'ivSingle'", ImageView.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    // This view has a handler but no holder field, so it is only stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_item_live_room_only, "method 'imgClick3'");
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomDynamicHolder target = this.target;
    // Clearing target first makes a second unbind fail at once instead of working on views that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item views.
    target.time = null;
    target.content = null;
    target.up = null;
    target.top = null;
    target.bottom = null;
    target.imgListLay = null;
    target.imgLay = null;
    target.imgLay1 = null;
    target.imgLay2 = null;
    target.playBtn = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
    target.img9 = null;
    target.ivSingle = null;

    // Removing each listener breaks the path from the view back to target that runs through the
    // anonymous listeners.
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
  }
}
