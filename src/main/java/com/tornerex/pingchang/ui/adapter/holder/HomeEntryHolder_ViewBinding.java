/*
 * Connects the five image entries of a HomeEntryHolder to its item view and sends a tap on any of
 * them to the holder's single onClick, which must tell them apart by the clicked view. Each
 * entry's view is kept in its own field so unbind can detach every listener and clear every holder
 * field; after that the holder must not touch these images.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class HomeEntryHolder_ViewBinding implements Unbinder {
  private HomeEntryHolder target;

  /**
   * One private reference per entry, held only so unbind can drop its click listener.
   */
  private View viewLivelihoodDemands;

  private View viewReportPrize;

  private View viewImportantPublicity;

  private View viewSignEveryday;

  private View viewWeiyuanToday;

  @UiThread
  public HomeEntryHolder_ViewBinding(final HomeEntryHolder target, View source) {
    this.target = target;

    View view;
    // Each entry is found once and used for both the field and the listener; a missing id, or a
    // view that is not an ImageView, makes binding fail.
    view = Utils.findRequiredView(source, R.id.livelihood_demands, "field 'livelihoodDemands' and method 'onClick'");
    target.livelihoodDemands = Utils.castView(view, R.id.livelihood_demands, "field 'livelihoodDemands'", ImageView.class);
    viewLivelihoodDemands = view;
    // Butter Knife's debouncing listener ignores a further tap until the current click has been
    // dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_prize, "field 'reportPrize' and method 'onClick'");
    target.reportPrize = Utils.castView(view, R.id.report_prize, "field 'reportPrize'", ImageView.class);
    viewReportPrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.important_publicity, "field 'importantPublicity' and method 'onClick'");
    target.importantPublicity = Utils.castView(view, R.id.important_publicity, "field 'importantPublicity'", ImageView.class);
    viewImportantPublicity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_everyday, "field 'signEveryday' and method 'onClick'");
    target.signEveryday = Utils.castView(view, R.id.sign_everyday, "field 'signEveryday'", ImageView.class);
    viewSignEveryday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weiyuan_today, "field 'weiyuanToday' and method 'onClick'");
    target.weiyuanToday = Utils.castView(view, R.id.weiyuan_today, "field 'weiyuanToday'", ImageView.class);
    viewWeiyuanToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEntryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw above instead of touching cleared
    // fields.
    this.target = null;

    target.livelihoodDemands = null;
    target.reportPrize = null;
    target.importantPublicity = null;
    target.signEveryday = null;
    target.weiyuanToday = null;

    // Listeners are removed through the stored views, not through the holder fields, which were
    // already nulled just above.
    viewLivelihoodDemands.setOnClickListener(null);
    viewLivelihoodDemands = null;
    viewReportPrize.setOnClickListener(null);
    viewReportPrize = null;
    viewImportantPublicity.setOnClickListener(null);
    viewImportantPublicity = null;
    viewSignEveryday.setOnClickListener(null);
    viewSignEveryday = null;
    viewWeiyuanToday.setOnClickListener(null);
    viewWeiyuanToday = null;
  }
}
