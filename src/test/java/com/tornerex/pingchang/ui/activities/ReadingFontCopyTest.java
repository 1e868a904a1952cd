/*
 * Tests for the detail screen's body text size, which is chosen in a dialog, applied to the web
 * view and kept for later screens, and for copying the title with a long press.
 */
package com.tornerex.pingchang.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.webkit.WebSettings;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;

import org.junit.Test;

/** The body text size (chosen, applied, kept) and copying the title. */
public class ReadingFontCopyTest extends AppTestBase {

    @Test
    public void fontSizeChangesTheBodyAndIsKept() {
        CountyNewsDetailActivity a = ReadingCountyNewsTest.open(ReadingSupport.tap(ReadingSupport.item(server, "1019")));
        // LARGER is the size before any choice is made.
        assertEquals(WebSettings.TextSize.LARGER, a.webView.getSettings().getTextSize());
        ReadingSupport.click(a.findViewById(R.id.newes_detail_font_size));
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dia_font_size_fragment");
        ReadingSupport.click(d.getDialog().findViewById(R.id.dia_font_big_rb));
        assertEquals(WebSettings.TextSize.LARGEST, a.webView.getSettings().getTextSize());
        // The web view stays on the same page after the size change.
        assertEquals("http://files.example/sctv/news/1019.html", org.robolectric.Shadows.shadowOf(a.webView).getLastLoadedUrl());

        CountyNewsDetailActivity again = ReadingCountyNewsTest.open(ReadingSupport.tap(ReadingSupport.item(server, "1019")));
        // A new screen starts at LARGEST, so the choice was kept beyond the first screen.
        assertEquals(WebSettings.TextSize.LARGEST, again.webView.getSettings().getTextSize());
    }

    @Test
    public void longPressOnTheTitleCopiesIt() {
        NewesDetailActivity a = ReadingNewsDetailTest.open("1002");
        a.newes_title.performLongClick();
        // The long press shows the dialog through a fragment transaction; running pending
        // transactions makes it findable by tag.
        a.getSupportFragmentManager().executePendingTransactions();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dia_net_mode_fragment");
        // Confirming puts the title on the clipboard.
        ReadingSupport.click(d.getDialog().findViewById(R.id.btn_ok));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("驷马水乡迎来赏花旅游高峰", cm.getText().toString());
    }
}
