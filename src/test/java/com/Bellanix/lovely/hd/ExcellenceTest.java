/*
 * Checks the excellence screen. It lists eight labelled entries, and each entry's icon opens a
 * store page for its own app. A share menu item sends this app's store link as text. The second
 * child of mainLL finishes the activity.
 */
package com.Bellanix.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExcellenceTest {

    @Test
    public void listsEightAppsThatOpenTheirStorePages() {
        excellence screen = Robolectric.buildActivity(excellence.class).setup().get();
        int[] labels = {R.id.yajnarup, R.id.shachin, R.id.buyers, R.id.freeway, R.id.founded, R.id.dale, R.id.syntax, R.id.honourable};
        int[] icons = {R.id.chan, R.id.helium, R.id.swelling, R.id.sick, R.id.muddy, R.id.sheriff, R.id.newer, R.id.station};
        // Labels and icons are paired by index, so entry i expects the label App i+1 and a store
        // page ending in app i+1; each click's start is consumed before the next.
        for (int i = 0; i < 8; i++) {
            assertEquals("App " + (i + 1), ((TextView) screen.findViewById(labels[i])).getText().toString());
            screen.findViewById(icons[i]).performClick();
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.more.app" + (i + 1)),
                    shadowOf(screen).getNextStartedActivity().getData());
        }
    }

    @Test
    public void shareSendsTheStoreLinkAndCloseEndsTheScreen() {
        excellence screen = Robolectric.buildActivity(excellence.class).setup().get();
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.Bellanix.lovely.hd", send.getStringExtra(Intent.EXTRA_TEXT));

        ((ViewGroup) screen.findViewById(R.id.mainLL)).getChildAt(1).performClick();
        // The close control is clicked by its position in mainLL, so reordering that layout
        // changes which view the test hits.
        assertTrue(screen.isFinishing());
    }
}
