/*
 * Tests agree's ad cycle for each known network name and the poetic wait screen, under
 * Robolectric. The first test shares one brake host across networks: shuddhashil resets,
 * valentines picks the network, converters loads and firearms shows. secretary is checked before
 * the load, after it and after the show. The second test moves the paused main looper past
 * poetic's delay and checks that it finishes with RESULT_OK.
 */
package com.Bellanix.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AgreeTest {

    @Test
    public void everyKnownNetworkLoadsAnAdThatIsReady() {
        // AsyncTask work is queued on a paused executor, so none of it runs unless a test drains
        // it.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        brake host = Robolectric.buildActivity(brake.class).setup().get();
        String[] networks = {"AdMob", "facebook", "MoPub", "leadbolt_reward", "startapp", "StartApp_Reward",
                "ironsource", "ironsource_offer", "IRONSOURCE_REWARD"};
        for (String network : networks) {
            // Resetting first keeps readiness left over from the previous network from passing the
            // first assertion.
            agree.shuddhashil();
            assertFalse(network, agree.secretary());
            agree.valentines(network);
            agree.converters("unit", host);
            assertTrue(network, agree.secretary());
            agree.firearms(0);
            assertFalse(network, agree.secretary());
        }
        // A name outside the list must leave secretary false, even after a load call.
        agree.valentines("unknown");
        agree.converters("unit", host);
        assertFalse(agree.secretary());
    }

    @Test
    public void waitScreenReturnsOkAfterTheGivenTime() {
        Intent intent = new Intent().putExtra("project", 3000L);
        Activity wait = Robolectric.buildActivity(poetic.class, intent).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) wait.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Please wait, ad is loading...", ((TextView) screen.getChildAt(0)).getText().toString());
        // The delay is 3000 ms: at 2900 ms the screen is still open, and 200 ms more (3100 in
        // total) passes the deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
    }
}
