/*
 * Shows a rating prompt and decides, from counters and settings kept in a private
 * SharedPreferences file, what its rate and later buttons do. onCreate loads those values into
 * fields and a receives holder, picks the image, may hide later in favour of a centred rate button
 * and a close button, and may pass settings to agree. The three inner click listeners read the
 * same fields and preferences. Rate opens the store through landed, the developer page or
 * excellence. Later bumps counters and sets adWaitMillis, which onResume reads to decide how many
 * returns to allow before finishing.
 */
package com.Bellanix.lovely.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.google.android.gms.ads.InterstitialAd;

public class koch extends Activity
{

    public Activity activity;

    Button rateButton, laterButton;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Each counter mirrors a long stored under its own preference key and is loaded once in
     * onCreate; handlers that change one write the preference with apply and then bump the field,
     * so the two stay in step for the rest of this activity.
     */
    long setCount, totalSetCount, totalDownloadCount, downloadCount, galleryAdCount, laterCount, totalGalleryAdCount, totalLaterCount, storeVisits, resumeCount;
    /**
     * adWaitMillis stays 0 until the later handler parses it from the "europa" preference, and
     * onResume reads it; ratePromptCount mirrors "userpic" and fetchCount mirrors "charters".
     */
    long adWaitMillis, ratePromptCount, fetchCount;
    private InterstitialAd interstitialAd;
    /**
     * Filled in onCreate; its getters drive the layout choice, the agree calls and both button
     * handlers.
     */
    receives prefsData;
    String fixtureText, pendingText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        resumeCount = 0;
        prefsData = new receives();
        // Unset string preferences come back as null and unset longs as 0.
        prefs = getSharedPreferences(getString(R.string.pasupati), Context.MODE_PRIVATE);

        prefsData.oral(prefs.getString("protein", null));
        prefsData.readable(prefs.getString("mandir", null));
        prefsData.rich(prefs.getLong("acute", 0));
        prefsData.survived(prefs.getLong("mortal", 0));
        prefsData.computed(prefs.getLong("chevrolet", 0));
        prefsData.flyers(prefs.getLong("brick", 0));
        prefsData.vermont(prefs.getLong("saturday", 0));
        prefsData.truste(prefs.getString("metabolism", null));
        prefsData.minimizing(prefs.getString("vedprakash", null));
        prefsData.programmes(prefs.getString("sadhan", null));
        galleryAdCount = prefs.getLong("nationally", 0);
        laterCount = prefs.getLong("strength", 0);
        totalGalleryAdCount = prefs.getLong("appoint", 0);
        totalLaterCount = prefs.getLong("recherche", 0);
        setCount = prefs.getLong("rapidly", 0);
        downloadCount = prefs.getLong("jyotichandra", 0);
        totalSetCount = prefs.getLong("kanan", 0);
        totalDownloadCount = prefs.getLong("yagna", 0);
        fetchCount = prefs.getLong("charters", 0);
        storeVisits = prefs.getLong("heights", 0);
        ratePromptCount = prefs.getLong("userpic", 0);

        setContentView(R.layout.ombudsman);

        rateButton = (Button) findViewById(R.id.fair);
        laterButton = (Button) findViewById(R.id.trent);

        rateButton.setOnClickListener(new RateClickListener(this));
        laterButton.setOnClickListener(new LaterClickListener(this));

        ImageView logoImage = (ImageView) findViewById(R.id.rate_5star_img);

        Button closeButton = (Button) findViewById(R.id.virgins);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // RateClickListener repeats this test, so the rating image and the store link go together;
        // once the increment below raises ratePromptCount from 2 to 3, the rate button on that
        // same showing falls through to the other branches.
        if(galleryAdCount + laterCount==0 && storeVisits < 1 && ratePromptCount < 3)
        {
            logoImage.setImageResource(R.drawable.meghnad);

            // Either side forces the rate-only layout. For example, totalSetCount 6 plus
            // totalDownloadCount 5 is 11, which is above 10, and setCount 1 plus downloadCount 1 is
            // 2, which is above 1, so later is hidden.
            if(((prefsData.come() == 0 || prefsData.species().equals("")) && setCount > prefsData.pools() && prefsData.their().equals("RATE")) || ((totalSetCount + totalDownloadCount) > 10 && (setCount + downloadCount) > 1))
            {
                findViewById(R.id.trent).setVisibility(View.GONE);
                Button fairButton = (Button) findViewById(R.id.fair);
                // Later's slot is freed by clearing the rate button's right alignment and centring
                // it, and the close button becomes the way out.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fairButton.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                fairButton.setLayoutParams(lp);
                closeButton.setVisibility(View.VISIBLE);

                editor = prefs.edit();
                // The stored count is re-read and incremented rather than written from the field;
                // the field is bumped afterwards so the rate handler's test sees the new value.
                editor.putLong("userpic", prefs.getLong("userpic", 0) + 1);
                editor.apply();
                ratePromptCount = ratePromptCount + 1;
            }
        }
        else
            logoImage.setImageResource(R.drawable.yarn);

        ((TextView) findViewById(R.id.subunit)).setText(prefs.getString("enthusiasm", null));

        // This can run even when the rating layout is not shown. Once "mandir" is non-empty and
        // "brick" is nonzero, ratePromptCount above zero is enough on its own.
        if(!prefsData.species().equals("") && prefsData.bother() != 0 && (((prefsData.come() == 0 && setCount > prefsData.pools() && prefsData.their().equals("AD")) || prefsData.come() > 0) || ratePromptCount > 0 ))
        {
            // Both calls take values loaded from "protein" and "mandir" into prefsData.
            agree.valentines(prefsData.bologna());
            agree.converters(prefsData.species(), this);
        }
    }

    @Override
    protected void onDestroy()
    {
        // agree.empirical runs before the superclass teardown.
        agree.empirical();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // resumeCount is reset to 0 in onCreate, so the first resume gives 1 and never finishes;
        // leaving for the store and coming back gives 2, which finishes when adWaitMillis is 0 but
        // not when a wait was set.
        resumeCount = resumeCount + 1;

        // With no ad wait, any return to this screen closes it. After the later handler sets a
        // wait, one extra return is allowed.
        if(adWaitMillis == 0)
        {
            if(resumeCount > 1)
                finish();
        }
        else
        {
            if(resumeCount > 2)
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result goes to agree.eval whatever the request code, and the superclass is not
        // called.
        agree.eval(requestCode, resultCode, data);
    }

    /**
     * Opens the store page of the given package, preferring the Play Store app
     * and falling back to the web page.
     */
    public static void landed(Context context, String packageName)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        boolean marketFound = false;

        // Only a resolver from the Play Store package com.android.vending is used; setting its
        // component explicitly opens that app without a chooser, and the loop stops at the first
        // match.
        for(ResolveInfo resolveInfo : resolveInfos)
        {
            if(!resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending"))
                continue;

            ActivityInfo activityInfo = resolveInfo.activityInfo;
            ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
            // These flags start the store in its own task, reset that task if it is brought to the
            // front and clear any activities above the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.setComponent(componentName);
            context.startActivity(intent);
            marketFound = true;
            break;
        }
        // With no Play Store resolver the https page opens instead; if nothing handles it,
        // startActivity throws ActivityNotFoundException to the caller, which RateClickListener
        // catches.
        if(!marketFound)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    class RateClickListener implements View.OnClickListener
    {
        final koch activity;

        RateClickListener(koch mainactivity)
        {
            activity = mainactivity;
        }

        public void onClick(View view)
        {
            if (galleryAdCount + laterCount == 0 && storeVisits < 1 && ratePromptCount < 3 )
            {
                try
                {
                    // A successful launch adds one to "heights", so storeVisits reaches 1 and
                    // later showings use the other image and branches.
                    landed(activity, activity.getPackageName());

                    editor = prefs.edit();
                    editor.putLong("heights", prefs.getLong("heights", 0) + 1);
                    editor.apply();
                    storeVisits = storeVisits + 1;
                }
                catch (ActivityNotFoundException anfe)
                {
                    activity.finish();
                }
            }
            else if (((setCount + downloadCount) % 2 == 0) && prefsData.bitches().toLowerCase().equals("both") || prefsData.bitches().toLowerCase().equals("publisher"))
            {
                // The developer id is read again from "sadhan", the key loaded into prefsData; the
                // flags open the page as a separate task kept out of history.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("sadhan", null)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    activity.startActivity(intent);
                }
                catch (ActivityNotFoundException anfe)
                {
                    activity.finish();
                }
            }
            else
            {
                activity.startActivity(new Intent(activity, excellence.class));
            }

            // The prompt closes after every branch, including after a failed launch whose catch
            // already called finish.
            activity.finish();
        }
    }

    class LaterClickListener implements View.OnClickListener
    {
        final koch activity;

        LaterClickListener(koch mainactivity)
        {
            activity = mainactivity;
        }

        public void onClick(View view)
        {
            // The test reads preferences directly: "brick" must exceed "strength" (limit 2, count
            // 1 passes), "mortal" is the key behind prefsData.come(), and "heights" below 1 means
            // the store was never opened.
            if(activity.prefs.getLong("brick", 0) > activity.prefs.getLong("strength", 0) && ((activity.prefsData.come() == 0 && setCount > prefsData.pools() && prefsData.their().equals("AD")) || activity.prefs.getLong("mortal", 0) > 0 || ratePromptCount > 0) && (agree.vauxhall(activity) < 5) && activity.prefs.getLong("heights", 0) < 1)
            {
                if (agree.secretary() && (agree.vauxhall(activity) < 5))
                {
                    // Both the current and total later counts are persisted before the fields are
                    // bumped, mirroring the rate handler's order.
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("strength", activity.prefs.getLong("strength", 0) + 1);
                    activity.editor.putLong("recherche", activity.prefs.getLong("recherche", 0) + 1);
                    activity.editor.apply();
                    activity.laterCount = activity.laterCount + 1;
                    activity.totalLaterCount = activity.totalLaterCount + 1;

                    // "europa" must hold at least two comma-separated values, the second a long;
                    // "x,3000" sets adWaitMillis to 3000, and any nonzero value gives one extra
                    // resume before finishing.
                    String adWaits = activity.prefs.getString("europa", "");
                    String[] waits = adWaits.split(",");
                    // A nonzero wait raises the onResume limit so that two resumes are allowed
                    // before finishing.
                    koch.this.adWaitMillis = Long.parseLong(waits[1]);
                    agree.firearms(koch.this.adWaitMillis);
                }
                else
                    activity.finish();
            }
            else
                activity.finish();
        }
    }

    /**
     * Close is visible only in the rate-only layout and ends the activity without touching any
     * counter.
     */
    class CloseClickListener implements View.OnClickListener
    {
        final koch activity;

        CloseClickListener(koch mainactivity)
        {
            activity = mainactivity;
        }

        public void onClick(View view)
        {
            activity.finish();
        }
    }
}
