/*
 * Shows eight app entries, each a label from one string resource and an icon that opens the Play
 * Store page for a package name taken from another. A menu action shares this app's store link as
 * plain text. openStore is static and takes any Context, so it can be reused outside this screen.
 */
package com.Bellanix.lovely.hd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class excellence extends Activity {
	/**
	 * Closes this screen; a public void method taking a single View is the form a layout's
	 * android:onClick attribute can bind to.
	 */
	public void exits(View v)
	{
		finish();
	}

	SharedPreferences prefs;

	SharedPreferences.Editor editor;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indirectly);
		prefs= getSharedPreferences("anchorage", Context.MODE_PRIVATE);

		TextView app1 = (TextView) findViewById(R.id.yajnarup);
		app1.setText(R.string.wasan);
		ImageView iconone = (ImageView) findViewById(R.id.chan);
		// The same label-plus-click pattern repeats for all eight entries, each with its own view
		// ids and package string.
		iconone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openStore(excellence.this, getString(R.string.curricula));

			}
		});
		TextView app2=(TextView)findViewById(R.id.shachin);
		app2.setText(R.string.espn);
		ImageView icontwo=(ImageView)findViewById(R.id.helium);
		icontwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openStore(excellence.this, getString(R.string.rodgers));

            }
        });
		TextView app3=(TextView)findViewById(R.id.buyers);
		app3.setText(R.string.metals);
		ImageView iconthree=(ImageView)findViewById(R.id.swelling);
		iconthree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openStore(excellence.this, getString(R.string.shashikiran));

			}
		});
		TextView app4=(TextView)findViewById(R.id.freeway);
		app4.setText(R.string.pari);
		ImageView iconfour=(ImageView)findViewById(R.id.sick);
		iconfour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openStore(excellence.this, getString(R.string.wrought));

			}
		});
		TextView app5=(TextView)findViewById(R.id.founded);
		app5.setText(R.string.trac);
		ImageView iconfive=(ImageView)findViewById(R.id.muddy);
		iconfive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openStore(excellence.this, getString(R.string.vocals));

			}
		});
		TextView app6=(TextView)findViewById(R.id.dale);
		app6.setText(R.string.aerosmith);
		ImageView iconsix=(ImageView)findViewById(R.id.sheriff);
		iconsix.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openStore(excellence.this, getString(R.string.simmons));

			}
		});
		TextView app7=(TextView)findViewById(R.id.syntax);
		app7.setText(R.string.fatik);
		ImageView iconseven=(ImageView)findViewById(R.id.newer);
		iconseven.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openStore(excellence.this, getString(R.string.cloning));

			}
		});
		TextView app8=(TextView)findViewById(R.id.honourable);
		app8.setText(R.string.recognise);
		ImageView iconeight=(ImageView)findViewById(R.id.station);
		iconeight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openStore(excellence.this, getString(R.string.pritam));

			}
		});

		RelativeLayout mainLL=(RelativeLayout)findViewById(R.id.mainLL);
		mainLL.setBackgroundColor(Color.BLACK);
		// The bitmap drawable replaces the black background set on the line above.
		mainLL.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(),
				R.drawable.prestige)));
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the share item is handled here; every other item falls through to the superclass.
		switch(item.getItemId()) {
			case R.id.action_share:
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				// The link is built from getPackageName, so it always points at the running app's
				// own listing.
				intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
				intent.setType("text/plain");
				startActivity(intent);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onPause() {
		super.onPause();

	}
	@Override
	protected void onResume() {
		super.onResume();

	}
	public static void openStore(Context context, String packName) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://details?id="+packName));
		boolean marketFound = false;

		// Prefer the Play Store app; fall back to the web page otherwise
		PackageManager manager = context.getPackageManager();
		List<ResolveInfo> otherApps = manager.queryIntentActivities(i, 0);
		for (ResolveInfo otherApp : otherApps)
		{
			if (otherApp.activityInfo.applicationInfo.packageName
					.equals("com.android.vending"))
			{
				ActivityInfo otherAppActivity = otherApp.activityInfo;
				ComponentName componentName = new ComponentName(
						otherAppActivity.applicationInfo.packageName,
						otherAppActivity.name
				);

				// NEW_TASK is needed because the context passed in may not be an Activity;
				// CLEAR_TOP and RESET_TASK_IF_NEEDED bring the store to the front of its own task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.setComponent(componentName);
				context.startActivity(i);
				marketFound = true;
				break;
			}
		}

		if (!marketFound) {
			Intent webIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="+packName));
			context.startActivity(webIntent);
		}
	}
}
