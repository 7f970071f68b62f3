package com.Bellanix.lovely.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, and no more: resolves the launcher activity from the manifest, creates and
 * resumes it under Robolectric, and prints what its first screen shows. Surefire's default
 * patterns skip this class; run it with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        Gallery gallery = screen.findViewById(R.id.husbands);
        System.out.println(launcher.getSimpleName() + ": " + gallery.getCount() + " wallpapers in the gallery, number "
                + (gallery.getSelectedItemPosition() + 1) + " selected");
        for (int id : new int[]{R.id.cancelled, R.id.isaac, R.id.luis}) {
            System.out.println("button: " + ((Button) screen.findViewById(id)).getText());
        }
    }
}
