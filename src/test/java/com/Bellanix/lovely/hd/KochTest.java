/*
 * Tests the koch prompt that brake opens after a set or a download. press builds one brake per
 * test, clicks its buttons and builds koch from the last intent brake started. Prompts therefore
 * see the counters those clicks left in the lovely_hd preferences. The tests cover the picture and
 * message, the rate-only layout, where rate leads depending on store visits and the installed
 * store, the later path through the wait screen, and closing on a second resume.
 */
package com.Bellanix.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class KochTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preference file brake and koch use, so values written here before press shape
     * the prompt.
     */
    final SharedPreferences prefs = app.getSharedPreferences("lovely_hd", 0);
    /**
     * Created on the first press and reused by later presses in the same test, so their counters
     * add up.
     */
    brake gallery;

    @Before
    public void startGallery() {
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        // Granting write access up front lets the download button save at once instead of
        // requesting permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts brake, presses its buttons in turn, and opens the koch that the last one starts. */
    koch press(int... buttons) {
        if (gallery == null) gallery = Robolectric.buildActivity(brake.class).setup().get();
        for (int button : buttons) {
            gallery.findViewById(button).performClick();
        }
        Intent next = null;
        // Drains every start and keeps the last one, which is the prompt for the final button
        // pressed.
        for (Intent started; (started = shadowOf(gallery).getNextStartedActivity()) != null; ) next = started;
        return Robolectric.buildActivity(koch.class, next).setup().get();
    }

    static int picture(koch prompt) {
        // Identifies the picture by the drawable resource it was created from.
        return shadowOf(((ImageView) prompt.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    static Intent started(koch prompt) {
        return shadowOf(prompt).getNextStartedActivity();
    }

    @Test
    public void promptShowsPictureMessageAndBothButtons() {
        koch prompt = press(R.id.cancelled);
        assertEquals(R.drawable.meghnad, picture(prompt));
        assertEquals("Your wallpaper is set successfully.", BrakeTest.message(prompt));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.trent).getVisibility());
        assertEquals(View.GONE, prompt.findViewById(R.id.virgins).getVisibility());
    }

    @Test
    public void rateOnlyLayoutAfterManySetsAndDownloads() {
        // kanan at 10, followed by one set and one download, switches the prompt to the rate-only
        // layout.
        prefs.edit().putLong("kanan", 10).commit();
        koch prompt = press(R.id.cancelled, R.id.isaac);
        assertEquals(View.GONE, prompt.findViewById(R.id.trent).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) prompt.findViewById(R.id.fair).getLayoutParams()).getRules();
        // In that layout the rate button is centred in its parent rather than aligned right.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // Showing that layout once leaves userpic at 1.
        assertEquals(1, prefs.getLong("userpic", 0));

        Button close = prompt.findViewById(R.id.virgins);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void rateOpensThisAppsStorePageInThePlayStoreOrOnTheWeb() {
        koch prompt = press(R.id.cancelled);
        prompt.findViewById(R.id.fair).performClick();
        // With nothing resolving the market URI, rate falls back to the web page, stores heights
        // as 1 and finishes.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.Bellanix.lovely.hd"), started(prompt).getData());
        assertEquals(1, prefs.getLong("heights", 0));
        assertTrue(prompt.isFinishing());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        Uri market = Uri.parse("market://details?id=com.Bellanix.lovely.hd");
        // Registering an activity for the market intent makes it resolvable, so rate now opens
        // that component explicitly.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
        // Resetting heights sends the second prompt down the first-visit branch again.
        prefs.edit().putLong("heights", 0).commit();
        koch again = press(R.id.cancelled);
        again.findViewById(R.id.fair).performClick();
        Intent opened = started(again);
        assertEquals(market, opened.getData());
        assertEquals(new ComponentName("com.android.vending", "Store"), opened.getComponent());
    }

    @Test
    public void afterAStoreVisitRateOpensMoreAppsOrTheDevelopersPage() {
        prefs.edit().putLong("heights", 1).commit();
        koch prompt = press(R.id.cancelled);
        // After a store visit the prompt shows a different picture, and rate leads elsewhere.
        assertEquals(R.drawable.yarn, picture(prompt));
        prompt.findViewById(R.id.fair).performClick();
        assertEquals(excellence.class.getName(), started(prompt).getComponent().getClassName());

        // Reuses the same brake: the download prompt's rate button opens the developer page
        // instead of excellence.
        koch again = press(R.id.isaac);
        again.findViewById(R.id.fair).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Bellanix"), started(again).getData());
    }

    @Test
    public void laterShowsTheAdAfterTheSecondWaitOrCloses() {
        koch prompt = press(R.id.cancelled);
        // Later raises strength and recherche to 1 and opens a 5000 ms wait screen for a result,
        // keeping the prompt open.
        prompt.findViewById(R.id.trent).performClick();
        assertEquals(1, prefs.getLong("strength", 0));
        assertEquals(1, prefs.getLong("recherche", 0));
        Intent wait = shadowOf(prompt).getNextStartedActivityForResult().intent;
        assertEquals(5000, wait.getLongExtra("project", 0));
        assertFalse(prompt.isFinishing());
        // RESULT_OK from the wait screen shows the ad, which leaves none ready.
        shadowOf(prompt).receiveResult(wait, android.app.Activity.RESULT_OK, new Intent());
        assertFalse(agree.secretary());

        BrakeTest.fiveClicksToday(app);
        koch capped = press(R.id.cancelled);
        capped.findViewById(R.id.trent).performClick();
        // After five clicks today, later only finishes the prompt and strength stays at 1.
        assertTrue(capped.isFinishing());
        assertEquals(1, prefs.getLong("strength", 0));
    }

    @Test
    public void aSecondReturnClosesThePrompt() {
        // A brake is set up first, and koch is then started with no intent.
        Robolectric.buildActivity(brake.class).setup();
        ActivityController<koch> controller = Robolectric.buildActivity(koch.class).setup();
        assertFalse(controller.get().isFinishing());
        // setup gave the first resume; pausing and resuming again finishes the prompt.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
