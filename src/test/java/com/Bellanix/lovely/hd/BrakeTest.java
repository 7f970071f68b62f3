/*
 * Drives the brake gallery activity through preview loading, setting, downloading and sharing the
 * selected wallpaper, the storage-permission path and the ad shown while browsing. Every test
 * pauses AsyncTask work on one shared executor, so start and loadPreviews must drain it
 * explicitly. Results are read back through Robolectric shadows of the wallpaper manager, the
 * content resolver and the started intents. The koch prompt that brake starts after an action is
 * built from that intent so its message can be read.
 */
package com.Bellanix.lovely.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BrakeTest {
    /**
     * The expected top-left pixel for gallery positions 0 to 3, in gallery order; previews and the
     * set wallpaper are checked against these.
     */
    static final int[] COLOURS = {0xFFC62828, 0xFF2E7D32, 0xFF1565C0, 0xFFF9A825};

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Installed by pauseBackground before each test; tasks wait here until loadPreviews calls
     * runAll.
     */
    final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void pauseBackground() {
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    brake start() {
        brake activity = Robolectric.buildActivity(brake.class).setup().get();
        loadPreviews();
        return activity;
    }

    /**
     * The order is idle, run, idle: the first idle lets the activity queue its task, runAll
     * executes it, and the second idle delivers the result to the main thread, where the preview
     * is set.
     */
    void loadPreviews() {
        shadowOf(Looper.getMainLooper()).idle();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Also checks that the preview was scaled to 240 pixels wide, so a full-size bitmap fails
     * here.
     */
    static int previewColour(Activity activity) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.motoring)).getDrawable()).getBitmap();
        assertEquals(240, shown.getWidth());
        return shown.getPixel(0, 0);
    }

    /**
     * Consumes the next started intent, so each call reads a different start.
     */
    static koch nextKoch(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(koch.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(koch.class, next).setup().get();
    }

    static String message(koch prompt) {
        return ((TextView) prompt.findViewById(R.id.subunit)).getText().toString();
    }

    static byte[] bytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops at the end of the stream, where read returns -1.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Records five ad clicks today, as agree's listeners count them. */
    static void fiveClicksToday(Application app) {
        // java.sql.Date prints yyyy-mm-dd, and dropping the dashes leaves the eight-digit day that
        // the key ends with.
        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        // commit writes synchronously, so the count is in place before the next activity reads it.
        app.getSharedPreferences("catalogs", 0).edit().putLong("salvation" + today, 5).commit();
    }

    void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void galleryHoldsEveryWallpaperAndPreviewsTheSelectedOne() {
        brake activity = start();
        Gallery gallery = activity.findViewById(R.id.husbands);
        assertEquals(4, gallery.getCount());
        assertEquals(COLOURS[0], previewColour(activity));

        // The new selection queues another preview load, which appears only after loadPreviews
        // drains it.
        gallery.setSelection(2);
        loadPreviews();
        assertEquals(COLOURS[2], previewColour(activity));
    }

    @Test
    public void setMakesTheSelectedOneTheWallpaperAndSaysSo() {
        brake activity = start();
        ((Gallery) activity.findViewById(R.id.husbands)).setSelection(1);
        // Setting happens within the click, so the wallpaper shadow already holds the bitmap when
        // the next line reads it.
        activity.findViewById(R.id.cancelled).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(COLOURS[1], wallpaper.getPixel(0, 0));
        assertEquals("Your wallpaper is set successfully.", message(nextKoch(activity)));
    }

    @Test
    public void downloadCopiesTheWallpaperIntoDownloadsAndRegistersIt() throws Exception {
        grantStorage();
        brake activity = start();
        ((Gallery) activity.findViewById(R.id.husbands)).setSelection(2);
        activity.findViewById(R.id.isaac).performClick();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lovely_hd_wall3.jpg");
        // The saved file must match the raw resource byte for byte, not a re-encoded bitmap.
        assertArrayEquals(bytes(app.getResources().openRawResource(R.drawable.wall3)), Files.readAllBytes(saved.toPath()));
        // The first insert on the content resolver registers the file by its absolute path in the
        // DATA column.
        assertEquals(saved.getAbsolutePath(), shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
        assertEquals("Your wallpaper is downloaded as Download/lovely_hd_wall3.jpg", message(nextKoch(activity)));

        // A second download of the same wallpaper still leaves identical bytes at the same path.
        activity.findViewById(R.id.isaac).performClick();
        assertArrayEquals(bytes(app.getResources().openRawResource(R.drawable.wall3)), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void withoutStoragePermissionTheButtonsAskAndAGrantRunsThem() {
        brake activity = start();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lovely_hd_wall1.jpg");
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Without the permission, the click requests write access instead of saving.
        activity.findViewById(R.id.isaac).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Discards anything already started, so the null check below sees only what the denial
        // result starts.
        shadowOf(activity).getNextStartedActivity();
        // 101 is the request code brake's result handler answers; a denial must neither save the
        // file nor start the prompt.
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(saved.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        grantStorage();
        // A grant delivered through the same callback runs the pending download without another
        // click.
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(saved.exists());
    }

    @Test
    public void shareSendsTheWallpaperThroughTheFileProvider() {
        grantStorage();
        brake activity = start();
        activity.findViewById(R.id.luis).performClick();

        // Sharing first writes a PNG copy under images in the cache directory, which the content
        // URI then points at.
        assertTrue(new File(app.getCacheDir(), "images/image.png").exists());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = Uri.parse("content://com.Bellanix.lovely.hd/images/image.png");
        assertEquals(uri, send.getData());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/png", send.getType());
        // The read grant lets the receiving app open the provider URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Browses the gallery until brake starts an activity for a result; null when it never does. */
    Intent browseUntilWaitScreen(brake activity) {
        Gallery gallery = activity.findViewById(R.id.husbands);
        // Forty steps over four positions cycle the gallery ten times; the loop stops at the first
        // activity started for a result.
        for (int i = 1; i <= 40; i++) {
            // i % 4 gives 1, 2, 3, 0, 1 and so on, so each step changes the selection away from
            // the opening position 0.
            gallery.setSelection(i % 4);
            loadPreviews();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                // 789 is the request code brake uses for the wait screen.
                assertEquals(789, started.requestCode);
                return started.intent;
            }
        }
        return null;
    }

    @Test
    public void browsingShowsTheAdAfterTheWaitScreen() {
        brake activity = start();
        assertTrue(agree.secretary());
        Intent wait = browseUntilWaitScreen(activity);
        assertEquals(poetic.class.getName(), wait.getComponent().getClassName());
        assertEquals(3000, wait.getLongExtra("project", 0));
        SharedPreferences prefs = activity.prefs;
        // Browsing raised both counters to 1 before the wait screen opened.
        assertEquals(1, prefs.getLong("nationally", 0));
        assertEquals(1, prefs.getLong("appoint", 0));

        // A cancelled wait keeps the ad ready; only RESULT_OK shows it and uses it up.
        shadowOf(activity).receiveResult(wait, Activity.RESULT_CANCELED, null);
        assertTrue(agree.secretary());
        shadowOf(activity).receiveResult(wait, Activity.RESULT_OK, new Intent());
        assertFalse(agree.secretary());
    }

    @Test
    public void noAdWhileBrowsingAfterAStoreVisitOrFiveClicksToday() {
        // heights at 1, the value a rate click in KochTest stores, is enough to stop the browsing
        // ad.
        app.getSharedPreferences("lovely_hd", 0).edit().putLong("heights", 1).commit();
        assertNull(browseUntilWaitScreen(start()));

        app.getSharedPreferences("lovely_hd", 0).edit().putLong("heights", 0).commit();
        // Five clicks recorded for today stop brake from loading the ad at all, so secretary is
        // already false after start.
        fiveClicksToday(app);
        brake capped = start();
        assertFalse(agree.secretary());
        assertNull(browseUntilWaitScreen(capped));
    }
}
