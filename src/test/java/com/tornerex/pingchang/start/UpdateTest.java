/*
 * Robolectric tests of the update prompt at app start: a newer version on the backend brings up
 * the notice dialog, and each button leads to its own outcome. Before each test the backend's
 * android version record is raised to 1.1.0 with its own description and download address. After
 * each test, every property saved before the change is written back onto that same record. The
 * helpers wait for the notice dialog by its fragment tag, read its texts, drain started intents
 * until one with a given action turns up, and flatten an APK's zip entries so that two copies can
 * be compared byte for byte.
 */
package com.tornerex.pingchang.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;
import com.google.gson.JsonObject;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.dialog.DownLoadDialogFragment;
import com.tornerex.pingchang.ui.utils.update.DownloadManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** A newer version on the backend brings the update dialog; accepting downloads the APK and installs it, or goes on when the download fails. */
public class UpdateTest extends StartTestBase {

    /**
     * The backend's version record, changed in place through this reference by the setup and by
     * single tests.
     */
    private JsonObject version;
    private JsonObject saved;

    @Before
    public void newerVersionOnTheBackend() {
        version = server.store().find("versions", "android");
        // A deep copy taken before any edit, so the restore can put back the record's own values.
        saved = version.deepCopy();
        version.addProperty("versionCode", 2);
        version.addProperty("versionName", "1.1.0");
        version.addProperty("Description", "1. 新增短视频\n2. 修复已知问题");
        version.addProperty("Address", "media/apk/pingchang-1.1.0.apk");
        laterStart();
    }

    @After
    public void restoreVersion() {
        // JsonObject.add replaces the value under an existing key, so each saved property
        // overwrites what the test set.
        for (Map.Entry<String, com.google.gson.JsonElement> e : saved.entrySet()) {
            version.add(e.getKey(), e.getValue());
        }
    }

    private static AlertDialogFragment updateDialog(Activity splash) {
        // Polls until the fragment exists, is resumed and its dialog is on screen; the checks
        // short-circuit, so getDialog is only called on a fragment that was found.
        runUntil("the update dialog", () -> {
            AlertDialogFragment f = (AlertDialogFragment) ((FragmentActivity) splash).getSupportFragmentManager()
                    .findFragmentByTag(DownloadManager.TAG_NOTICE);
            return f != null && f.isResumed() && f.getDialog().isShowing();
        });
        // Looked up again, because the polling lambda can only report true or false, not hand back
        // the fragment.
        return (AlertDialogFragment) ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag(DownloadManager.TAG_NOTICE);
    }

    private static String text(AlertDialogFragment dialog, int id) {
        // The view under this id must be a TextView in the dialog's layout, or the cast fails.
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    /** The next intent the activity started with this action, or null. */
    private static Intent started(Activity activity, String action) {
        Intent i;
        // Each getNextStartedActivity call removes that intent from the queue, so intents with
        // other actions are dropped here and a later call will not see them.
        while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
            if (action.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Reads the whole response into memory; the loop ends when read returns -1 at end of stream.
     */
    private static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** Names and contents of a zip's entries. */
    private static byte[] entries(byte[] zip) throws Exception {
        // Writes each entry's name followed by its bytes, leaving out the entry times, so two
        // archives with the same names and contents in the same order give equal arrays.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                out.write(e.getName().getBytes("UTF-8"));
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
        }
        // Input that is not a zip yields no entries and an empty array; this check keeps two such
        // inputs from comparing equal.
        assertTrue(out.size() > 0);
        return out.toByteArray();
    }

    @Test
    public void acceptDownloadsTheApkAndFiresTheInstall() throws Exception {
        // The user allowed storage at the start's permission prompt; the device has its storage mounted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without mounted external storage the APK has no download folder to go to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity splash = launch().get();
        AlertDialogFragment dialog = updateDialog(splash);
        // The message is the Description set on the backend record in the setup.
        assertEquals("发现新版本", text(dialog, R.id.alert_title));
        assertEquals("1. 新增短视频\n2. 修复已知问题", text(dialog, R.id.alert_msg));
        assertEquals("立即更新", text(dialog, R.id.alert_ok));
        assertEquals("以后再说", text(dialog, R.id.alert_cancle));

        // The confirm button starts the download.
        dialog.getDialog().findViewById(R.id.alert_ok).performClick();

        // The download dialog shows while the APK comes; downloaded, the app asks for the right to install from unknown sources (API 26+).
        Intent[] settings = new Intent[1];
        // A one-element array lets the lambda hand out the intent it found.
        runUntil("the download", () -> (settings[0] = started(splash, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)) != null);
        // The settings screen is aimed at this app's own package URI.
        assertEquals("package:com.tornerex.pingchang", settings[0].getDataString());
        // The file is named after versionName (1.1.0) and placed under download/ on external
        // storage.
        File apk = new File(Environment.getExternalStorageDirectory(), "download/1.1.0.apk");
        // The same package the backend serves (its zip entries carry the time they were made).
        assertArrayEquals(entries(fetch("http://files.example/media/apk/pingchang-1.1.0.apk")), entries(Files.readAllBytes(apk.toPath())));
        DownLoadDialogFragment progress = (DownLoadDialogFragment) ((FragmentActivity) splash).getSupportFragmentManager()
                .findFragmentByTag(DownloadManager.TAG_DOWNLOAD);
        // Once the download is done, the progress fragment is either removed or no longer showing.
        assertTrue("the download dialog is gone", progress == null || !progress.isShowing());

        // Reports the unknown-sources screen as closed with RESULT_OK, which is what leads the app
        // on to the install intent.
        shadowOf(splash).receiveResult(settings[0], Activity.RESULT_OK, null);

        Intent install = started(splash, Intent.ACTION_VIEW);
        assertNotNull(install);
        // The MIME type under which the system installer accepts an APK.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through this app's content provider authority rather than a file path.
        assertEquals("com.tornerex.pingchang.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/download/1.1.0.apk"));
        // Without the read grant, the installer could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aFailedDownloadGoesOnToTheMainScreen() throws Exception {
        // The backend serves nothing at this version's address.
        version.addProperty("Address", "media/apk/none");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity splash = launch().get();
        updateDialog(splash).getDialog().findViewById(R.id.alert_ok).performClick();

        Intent[] main = new Intent[1];
        // nextScreen returns the next screen the splash activity starts, or null while there is
        // none.
        runUntil("the main screen", () -> (main[0] = nextScreen(splash)) != null);
        assertEquals(MyMainActivity.class.getName(), main[0].getComponent().getClassName());
    }

    @Test
    public void laterGoesOnToTheAdsAndTheMainScreen() throws Exception {
        Activity splash = launch().get();
        AlertDialogFragment dialog = updateDialog(splash);

        // The cancel button reads "以后再说" unless the update is forced.
        dialog.getDialog().findViewById(R.id.alert_cancle).performClick();

        Intent[] main = new Intent[1];
        runUntil("the main screen", () -> (main[0] = nextScreen(splash)) != null);
        assertEquals(MyMainActivity.class.getName(), main[0].getComponent().getClassName());
        // No unknown-sources request means no APK was ever downloaded.
        assertNull("no download", started(splash, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES));
    }

    @Test
    public void aForcedUpdateOffersOnlyExit() throws Exception {
        // Isforce turns the cancel button into "退出".
        version.addProperty("Isforce", true);
        Activity splash = launch().get();
        AlertDialogFragment dialog = updateDialog(splash);
        assertEquals("退出", text(dialog, R.id.alert_cancle));

        // exitStatusOf runs the click and gives back the status the app exited with.
        Integer status = exitStatusOf(dialog.getDialog().findViewById(R.id.alert_cancle)::performClick);

        assertEquals(Integer.valueOf(0), status);
        // After the exit no further screen is started.
        assertNull(nextScreen(splash));
    }
}
