/*
 * Wires a SearchNewsActivity to its layout through ButterKnife. It looks up each required view by
 * id, stores it in the activity's matching field, and sends clicks on the voice and cancel buttons
 * to speakClick. unbind reverses this by clearing those fields and listeners.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.widget.MyStellarMap;
import com.tornerex.pingchang.ui.widget.RecyclerViewEx;
import com.tornerex.pingchang.ui.widget.VoiceLongPressView;

public class SearchNewsActivity_ViewBinding implements Unbinder {
  private SearchNewsActivity target;

  private View voiceSearchView;
  private View searchCancelView;

  /**
   * Uses the window's decor view as the root in which every id is looked up.
   */
  @UiThread
  public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent or the view has the wrong type, so the layout
    // must contain each of these views.
    target.search_note = Utils.findRequiredViewAsType(source, R.id.search_notes_layout, "field 'search_note'", LinearLayout.class);
    target.search_news = Utils.findRequiredViewAsType(source, R.id.search_news_layout, "field 'search_news'", LinearLayout.class);
    target.newsListView = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'newsListView'", RecyclerViewEx.class);
    target.search_ct = Utils.findRequiredViewAsType(source, R.id.search_key_ct, "field 'search_ct'", CustomFontEditText.class);
    target.searchNotes = Utils.findRequiredViewAsType(source, R.id.search_notes, "field 'searchNotes'", CustomFontTextView.class);
    target.searchStatusTxt = Utils.findRequiredViewAsType(source, R.id.search_status_txt, "field 'searchStatusTxt'", CustomFontTextView.class);
    target.stellarMap = Utils.findRequiredViewAsType(source, R.id.stellar_map, "field 'stellarMap'", MyStellarMap.class);
    target.voiceBg = Utils.findRequiredViewAsType(source, R.id.voice_bg, "field 'voiceBg'", ImageView.class);

    View view;
    // The voice button is both a bound field and a click target, so it is looked up once and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.voice_search, "field 'voiceLongPress' and method 'speakClick'");
    target.voiceLongPress = Utils.castView(view, R.id.voice_search, "field 'voiceLongPress'", VoiceLongPressView.class);
    voiceSearchView = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach speakClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'speakClick'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.search_note = null;
    target.search_news = null;
    target.newsListView = null;
    target.search_ct = null;
    target.searchNotes = null;
    target.searchStatusTxt = null;
    target.stellarMap = null;
    target.voiceBg = null;
    target.voiceLongPress = null;

    // The click listeners are detached so the views no longer hold a reference to this binding.
    voiceSearchView.setOnClickListener(null);
    voiceSearchView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
