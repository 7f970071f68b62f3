/*
 * Checks how brake syncs its settings with the VClovely_hd node of a Firebase Realtime Database.
 * With Google Play services installed, an empty node gets the local defaults written to it, and a
 * stored receives object is copied field by field into the lovely_hd preferences. Without the
 * services package, brake shows a toast, keeps its defaults and writes nothing. Each test empties
 * the node first and idles the main looper after launch, where the database callbacks arrive.
 */
package com.Bellanix.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("lovely_hd", 0);
    final DatabaseReference remote = FirebaseDatabase.getInstance().getReference("VClovely_hd");

    @Before
    public void emptyRemote() {
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        // Emptying the node before each test stops a value written by one test from being read as
        // stored by the next.
        remote.setValue(null);
    }

    void installPlayServices() {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        // brake looks for this package; without it the remote sync is skipped, as the last test
        // shows.
        shadowOf(app.getPackageManager()).installPackage(services);
    }

    ActivityController<brake> launch() {
        ActivityController<brake> controller = Robolectric.buildActivity(brake.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    receives stored() {
        // A one-element array lets the anonymous listener hand its value out; it stays null when
        // the node is empty.
        final receives[] value = new receives[1];
        remote.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(receives.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener fires only when the main looper is idled, so the read completes here.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    /**
     * gala is the only varied field: 100 leaves mortal and brick at the given 2 and 4, while 0
     * leads to both being stored as zero.
     */
    static receives configuration(long gala) {
        receives value = new receives();
        value.superstar = "Facebook";
        value.fund = "remote-unit";
        value.gala = gala;
        value.talks = 2;
        value.annually = 7;
        value.elevation = 4;
        value.solutions = 2;
        value.cosmetics = "RATE";
        value.shortest = "publisher";
        value.omswaroop = "dev";
        value.draper = "0,0";
        return value;
    }

    @Test
    public void firstLaunchPublishesTheLocalDefaults() {
        installPlayServices();
        launch();
        receives published = stored();
        assertEquals("admob", published.superstar);
        assertEquals("ca-app-pub-3940256099942544/1033173712", published.fund);
        assertEquals(100, published.gala);
        assertEquals(10, published.annually);
        assertEquals("3000,5000", published.draper);
    }

    @Test
    public void storedConfigurationReplacesTheDefaultsAndItsAdEndsWithTheScreen() {
        installPlayServices();
        remote.setValue(configuration(100));
        // charters starts at 4, and the launch leaves it at 5.
        prefs.edit().putLong("charters", 4).commit();
        ActivityController<brake> controller = launch();
        // Each field lands under its own key: superstar as protein, fund as mandir, talks as
        // mortal, annually as chevrolet, elevation as brick, solutions as saturday, cosmetics as
        // metabolism, shortest as vedprakash, omswaroop as sadhan and draper as europa.
        assertEquals("Facebook", prefs.getString("protein", null));
        assertEquals("remote-unit", prefs.getString("mandir", null));
        assertEquals(2, prefs.getLong("mortal", 0));
        assertEquals(7, prefs.getLong("chevrolet", 0));
        assertEquals(4, prefs.getLong("brick", 0));
        assertEquals(2, prefs.getLong("saturday", 0));
        assertEquals("RATE", prefs.getString("metabolism", null));
        assertEquals("publisher", prefs.getString("vedprakash", null));
        assertEquals("dev", prefs.getString("sadhan", null));
        assertEquals("0,0", prefs.getString("europa", null));
        assertEquals(5, prefs.getLong("charters", 0));
        // The stored network's ad is loaded on launch and released once the activity is destroyed.
        assertTrue(agree.secretary());

        controller.pause().stop().destroy();
        assertFalse(agree.secretary());
    }

    @Test
    public void aRollAboveAcuteZeroesMortalAndBrick() {
        installPlayServices();
        remote.setValue(configuration(0));
        launch();
        // With gala 0, acute is stored as 0 and mortal and brick become 0; the -1 defaults make a
        // missing key fail.
        assertEquals(0, prefs.getLong("acute", -1));
        assertEquals(0, prefs.getLong("mortal", -1));
        assertEquals(0, prefs.getLong("brick", -1));
    }

    @Test
    public void withoutPlayServicesTheLocalDefaultsStand() {
        launch();
        // Without the services package, brake shows this toast and protein keeps its default.
        assertEquals("econpapers", ShadowToast.getTextOfLatestToast());
        assertEquals("admob", prefs.getString("protein", null));
        // Nothing was written to the node.
        assertNull(stored());
    }
}
