/*
 * Shows a full-screen "ad is loading" message and closes itself with RESULT_OK after the number of
 * milliseconds passed in the "project" extra. The countdown timer is started in onCreate and
 * cancelled in onDestroy, so a screen that is closed early never sets a result or finishes twice.
 */
package com.Bellanix.lovely.hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

 public class poetic extends Activity{

	long waitMillis;
	Bundle extras;
	CountDownTimer timer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
		// With no extras the wait is 0; Bundle.getLong also gives 0 when "project" is missing, so
		// the timer then finishes at once.
		if(extras==null)
			waitMillis = 0;
		else
			waitMillis = extras.getLong("project");

		// Window features must be requested before setContentView, which is why this comes ahead
		// of building the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Create the layout
		RelativeLayout mainLayout = new RelativeLayout(this);
		TextView textView = new TextView(this);

		// Define the layout of the activity
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainLayout.setLayoutParams(layoutParams);

		// Define the text to display in middle of the screen
		textView.setText("Please wait, ad is loading...");
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP , 20);
		textView.setTextColor(Color.WHITE);
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		// Add the text to the layout
		mainLayout.addView(textView,textParams);
		setContentView(mainLayout);

		// Set the timer that closes the activity
		timer = new CountDownTimer(waitMillis, waitMillis)
        {
            public void onTick(long millisUntilFinished)
            {
            }

            @SuppressWarnings("deprecation")
			public void onFinish()
            {
        		// Close the activity once the wait time has passed
    			Intent intent = new Intent();
    			// The result carries an empty "result" extra together with RESULT_OK.
    			intent.putExtra("result", "");

    			setResult(RESULT_OK, intent);
        		finish();
            }

        }.start();
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling stops a pending onFinish from running after the activity has been destroyed.
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
