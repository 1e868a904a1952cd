/*
 * Tests voice input through SpeakActivity and through the voice assistant page. Before each test,
 * ButterKnife clicks are turned back on and the recording permission is granted. After each test,
 * the recognizer's preset speech is cleared. Tapping the speak icon starts SpeakActivity for a
 * result. dictate holds its knob while the recognizer hears a preset text and returns that text to
 * the caller, which fills the search box or the comment dialog. A long press opens the assistant.
 * Its transcript is read row by row through rows, and its last row opens mixed results that page
 * like the search screen.
 */
package com.tornerex.pingchang.search;

import static com.tornerex.pingchang.search.SearchJobTest.holderAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.iflytek.cloud.SpeechRecognizer;
import com.shitou.googleplay.lib.randomlayout.StellarMap;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.activities.CommentActivity;
import com.tornerex.pingchang.ui.activities.SearchActivity;
import com.tornerex.pingchang.ui.activities.SearchNewsActivity;
import com.tornerex.pingchang.ui.activities.SearchResultMoreActivity;
import com.tornerex.pingchang.ui.activities.SpeakActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Voice dictation into the search box and the comment dialog; the voice assistant with its answers and "more" row. */
public class SearchVoiceTest extends AppTestBase {

    @Before
    public void grantMicrophone() {
        SearchJobTest.clicksEnabled();
        // The recording permission is granted before any page is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void silence() {
        // Clearing the preset speech keeps one test's words from being heard in the next.
        SpeechRecognizer.setStandInSpeech(null);
    }

    @Test
    public void dictationFillsSearchBoxAndCommentDialog() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The tap starts SpeakActivity for a result, which dictate then picks up.
        a.findViewById(R.id.search_speak_iv).performClick();
        dictate(a, "旅游");
        assertEquals("旅游", ((EditText) a.findViewById(R.id.search_key_ct)).getText().toString());
        RecyclerView results = a.findViewById(R.id.can_content_view);
        waitFor("results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        // The first result must be the news item whose title holds the dictated word.
        assertEquals("驷马水乡迎来赏花旅游高峰", ((NewsItem) ((BaseRecylerAdapter<?, ?>) results.getAdapter()).getItem(0)).getNewsTitle());

        Intent list = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("ex_id", "1001").putExtra("ex_type_news", 0).putExtra("ex_comment_type", 0);
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, list).setup().get();
        c.findViewById(R.id.comment_write_comment).performClick();
        android.app.Dialog dialog = ((DialogFragment) c.getSupportFragmentManager()
                .findFragmentByTag(BaseDetailActivity.COMMENT_TAG)).getDialog();
        ShadowLooper.idleMainLooper(); // the dialog's first frame lays it out
        // The voice button inside the comment dialog starts SpeakActivity from the comment page,
        // so dictate is given that page as the caller.
        tap(dialog.findViewById(R.id.dia_comment_fragment_voice));
        dictate(c, "说得好");
        assertEquals("说得好", ((EditText) dialog.findViewById(R.id.dia_comment_fragment_write_comment)).getText().toString());
    }

    @Test
    public void dictationThatStoppedInAPauseIsReturnedOnRelease() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        a.findViewById(R.id.search_speak_iv).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        SpeakActivity speak = Robolectric.buildActivity(SpeakActivity.class, started.intent).setup().get();
        SpeechRecognizer.setStandInSpeech("旅游");
        View knob = speak.findViewById(R.id.speak_knob);
        knob.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // held through a pause longer than the 1.5 s after which recognition stops by itself
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        knob.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertTrue(speak.isFinishing());
        assertEquals("旅游", shadowOf(speak).getResultIntent().getStringExtra(SpeakActivity.SEARCH_KEY));
    }

    @Test
    public void voiceAssistantAnswersAndItsMoreRowPagesMixedResults() {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A long press on the same icon opens the assistant page instead of the dictation page.
        s.findViewById(R.id.search_speak_iv).performLongClick();
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(SearchNewsActivity.class.getName(), open.getComponent().getClassName());
        SearchNewsActivity a = Robolectric.buildActivity(SearchNewsActivity.class, open).setup().get();
        StellarMap hot = a.findViewById(R.id.stellar_map);
        waitFor("hot words", () -> hot.getChildCount() >= 4);

        SpeechRecognizer.setStandInSpeech("平昌");
        View talk = a.findViewById(R.id.voice_search);
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        ShadowLooper.idleMainLooper(150, java.util.concurrent.TimeUnit.MILLISECONDS); // held past the long-press time: listening
        RecyclerView answers = a.findViewById(R.id.news_list);
        // the assistant keeps its "searching" row up for at least 1.5 s: let the clock run while waiting
        waitFor("answer", () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return rows(answers).contains("查看更多");
        });
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        List<String> rows = rows(answers);
        assertEquals("平昌", rows.get(0));
        assertEquals("观观为您搜索到以下内容：", rows.get(1));
        assertEquals(6, rows.size()); // the keyword, the note, three news and the "more" row
        assertTrue(rows.get(2).contains("平昌"));

        answers.scrollToPosition(5); // the screen shows the list at its own size again, scrolled to the "more" row
        ShadowLooper.idleMainLooper();
        // Position 5 is the more row: the keyword, the note and three news come before it.
        tap(answers.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.load_more_layout));
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchResultMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("平昌", more.getStringExtra("search_key"));
        SearchResultMoreActivity m = Robolectric.buildActivity(SearchResultMoreActivity.class, more).setup().get();
        RecyclerView results = m.findViewById(R.id.can_content_view);
        // 13 matches the search screen's first page: one anchor, one live, one topic and ten news.
        waitFor("mixed results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 13);
        m.onLoadMore(); // what the refresh layout calls on a pull-up
        waitFor("page 2", () -> results.getAdapter().getItemCount() > 13);
        assertTrue(((BaseRecylerAdapter<?, ?>) results.getAdapter()).getItem(13) instanceof NewsItem);
    }

    @Test
    public void voiceAssistantSaysNothingFoundWhenOnlyAnchorsMatch() {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        s.findViewById(R.id.search_speak_iv).performLongClick();
        SearchNewsActivity a = Robolectric.buildActivity(SearchNewsActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        SpeechRecognizer.setStandInSpeech("李晓"); // the name of an anchor, in no news, topic or live
        View talk = a.findViewById(R.id.voice_search);
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        ShadowLooper.idleMainLooper(150, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView answers = a.findViewById(R.id.news_list);
        waitFor("answer", () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            List<String> rows = rows(answers);
            // The wait accepts either note, so the test ends in the assertion below and not in a
            // timeout if the wrong note appears.
            return rows.contains("观观为您搜索到以下内容：") || rows.contains("抱歉，没有找到相关新闻");
        });
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        // Row 1 holds the note. When only anchors match, the assistant reports that nothing was
        // found.
        assertEquals("抱歉，没有找到相关新闻", rows(answers).get(1));
    }

    /** Holds the speak button while the stand-in microphone hears text, and hands the result back to the caller. */
    static void dictate(Activity caller, String text) {
        // The caller must just have started SpeakActivity for a result, or the class check fails.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(SpeakActivity.class.getName(), started.intent.getComponent().getClassName());
        SpeakActivity speak = Robolectric.buildActivity(SpeakActivity.class, started.intent).setup().get();
        SpeechRecognizer.setStandInSpeech(text);
        View knob = speak.findViewById(R.id.speak_knob);
        knob.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // Idling lets the recognizer deliver its text before the release ends listening.
        ShadowLooper.idleMainLooper();
        knob.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertTrue(speak.isFinishing());
        // receiveResult hands the speak page's result code and intent to the caller, as
        // onActivityResult would.
        shadowOf(caller).receiveResult(started.intent, shadowOf(speak).getResultCode(), shadowOf(speak).getResultIntent());
    }

    static MotionEvent touch(int action) {
        // The down time and event time are both now, at point 10,10, with no meta state.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

    /** The text each row of the assistant's transcript shows. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Checking the adapter in the loop condition makes a list with no adapter yet read as
        // empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = holderAt(list, i);
            // A row can show any of the four parts. Each visible part adds the text of its own
            // text view: keyword, note, news title or more label, in that order.
            for (int id : new int[]{R.id.input_layout, R.id.note_layout, R.id.news_layout, R.id.load_more_layout}) {
                View part = row.findViewById(id);
                if (part.getVisibility() == View.VISIBLE) {
                    int text = id == R.id.input_layout ? R.id.search_key : id == R.id.note_layout ? R.id.notes
                            : id == R.id.news_layout ? R.id.new_title : R.id.more_news;
                    out.add(((TextView) row.findViewById(text)).getText().toString());
                }
            }
        }
        return out;
    }
}
