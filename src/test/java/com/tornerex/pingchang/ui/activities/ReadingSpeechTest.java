/*
 * Tests the news detail screen's read-aloud control and the settings dialog that stores voice
 * speed and voice in SharedPreferences. state() reads the control's label, which is the only
 * on-screen sign of the reader's state. The reader's private fields (speakUtils, and inside it
 * speakList, speed and template) are read with Robolectric's ReflectionHelpers, so renaming those
 * fields breaks these tests. Time is moved forward on the main looper with idleFor, so a whole
 * reading runs to its end without real waiting.
 */
package com.tornerex.pingchang.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.tts.SpeakUtils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Listening to an item (speech stand-in): chunks, pause, resume, the end; the voice settings reach the reader. */
public class ReadingSpeechTest extends AppTestBase {

    static String state(NewesDetailActivity a) {
        return a.voicePlayText.getText().toString();
    }

    @Test
    public void readsTheItemInChunksWithPauseAndResume() {
        StringBuilder body = new StringBuilder("<p>");
        // 800 rounds of five characters give a 4000-character body. The last round has i = 799, so
        // the text ends in the digit 9, which the check on the last chunk relies on.
        for (int i = 0; i < 800; i++) {
            body.append("平昌新闻").append(i % 10);
        }
        // The body is written into the store's news row before the screen opens, so the detail
        // fetch returns the long text.
        server.store().find("news", "1001").addProperty("_body", body.append("</p>").toString());
        NewesDetailActivity a = ReadingNewsDetailTest.open("1001");
        ReadingSupport.click(a.voicePlayLayout);
        waitFor("reading", () -> "正在播放".equals(state(a)));
        // getField's inferred generic return type lets the private list be read without a cast.
        List<String> chunks = ReflectionHelpers.getField(ReflectionHelpers.getField(a, "speakUtils"), "speakList");
        // the title, then the 4000-character body in pieces of at most 3500
        assertEquals(3, chunks.size());
        assertEquals("平昌县召开2024年经济工作会议。", chunks.get(0));
        // 4000 body characters split at 3500 give one full chunk of 3500 and a last chunk with the
        // remaining 500, which ends with the last round's text.
        assertEquals(3500, chunks.get(1).length());
        assertTrue(chunks.get(2).endsWith("平昌新闻9。"));

        // The second tap pauses the reading. An hour of looper time then leaves the label
        // unchanged, which shows that the pause holds and the next chunk does not start on its
        // own.
        ReadingSupport.click(a.voicePlayLayout);
        assertEquals("继续播放", state(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("继续播放", state(a));
        // The third tap resumes the reading. After another hour of looper time, the remaining
        // chunks have been read and the label is back to its idle text.
        ReadingSupport.click(a.voicePlayLayout);
        assertEquals("正在播放", state(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("听新闻", state(a));
    }

    @Test
    public void voiceSettingsReachTheReader() {
        NewesDetailActivity a = ReadingNewsDetailTest.open("1002");
        ReadingSupport.click(a.voicePlayLayout);
        waitFor("reading", () -> "正在播放".equals(state(a)));

        ReadingSupport.click(a.findViewById(R.id.newes_detail_font_size));
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(NewesDetailActivity.FONT_TAG);
        // The voice list in the dialog holds 15 entries.
        assertEquals(15, ((RecyclerView) d.getDialog().findViewById(R.id.template_content_view)).getAdapter().getItemCount());
        // The small speed button and one voice are picked by id; after confirming, they are stored
        // as "45" and "xiaorong".
        d.getDialog().findViewById(R.id.dia_voice_speed_small_rb).performClick();
        d.getDialog().findViewById(R.id.dia_voice_template_sc).performClick();
        ReadingSupport.click(d.getDialog().findViewById(R.id.confirm));

        assertEquals("45", SharedPreferencesUtil.getParam(a, "voice_speed_key", ""));
        assertEquals("xiaorong", SharedPreferencesUtil.getParam(a, "voice_template_key", ""));
        // the reader takes the new voice: the current reading stops, the next one uses it
        assertEquals("听新闻", state(a));
        SpeakUtils reader = ReflectionHelpers.getField(a, "speakUtils");
        // The running reader's own speed and template fields are checked as well as the
        // preferences, so the new values must reach the object and not only the storage.
        assertEquals("45", ReflectionHelpers.getField(reader, "speed"));
        assertEquals("xiaorong", ReflectionHelpers.getField(reader, "template"));
    }

    @Test
    public void aVoiceChosenFromTheListStaysWhenTheSettingsOpenAgain() {
        NewesDetailActivity a = ReadingNewsDetailTest.open("1002");
        ReadingSupport.click(a.findViewById(R.id.newes_detail_font_size));
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(NewesDetailActivity.FONT_TAG);
        // the list's first voice, 小燕
        ReadingSupport.click(ReadingSupport.row((RecyclerView) d.getDialog().findViewById(R.id.template_content_view), 0).findViewById(R.id.item_view));
        ReadingSupport.click(d.getDialog().findViewById(R.id.confirm));
        // Picking the first row of the list stores the key "xiaoyan".
        assertEquals("xiaoyan", SharedPreferencesUtil.getParam(a, "voice_template_key", ""));

        // opened again, only the speed changes: the voice stays
        ReadingSupport.click(a.findViewById(R.id.newes_detail_font_size));
        DialogFragment again = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(NewesDetailActivity.FONT_TAG);
        // Only the speed is changed on this second confirm. If the dialog reset the voice to its
        // default when opened again, the last assertion would fail.
        again.getDialog().findViewById(R.id.dia_voice_speed_small_rb).performClick();
        ReadingSupport.click(again.getDialog().findViewById(R.id.confirm));
        assertEquals("45", SharedPreferencesUtil.getParam(a, "voice_speed_key", ""));
        assertEquals("xiaoyan", SharedPreferencesUtil.getParam(a, "voice_template_key", ""));
    }
}
