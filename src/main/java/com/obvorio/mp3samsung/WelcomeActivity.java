/*
 * Splash screen that goes full screen without a title bar, starts AudioService and
 * NotificationService, and resets the stop_time preference when nothing is playing. After 3
 * seconds a posted runnable opens MainActivity and finishes the splash. The handler field and the
 * runnable field link the delayed launch in onCreate to its cancellation in onDestroy.
 */
package com.obvorio.mp3samsung;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obvorio.mp3samsung.activity.BaseActivity;
import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.service.NotificationService;
import com.obvorio.mp3samsung.util.ActivityHelper;
import com.obvorio.mp3samsung.util.PreferenceHelper;
import com.samsungmusicstyle.samsunga7mp3.R;

public class WelcomeActivity extends BaseActivity {

	private LinearLayout rootLayout;
	private Context context;
	public String adText;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags and requestWindowFeature must come before setContentView, because
		// requesting a window feature after the content is set throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		context = this;
		ActivityHelper.setup(this);
		rootLayout = (LinearLayout) findViewById(R.id.ll_main);
		startService(new Intent(getApplicationContext(), AudioService.class));
		startService(new Intent(getApplicationContext(), NotificationService.class));
		// startService is asynchronous, so the static player can still be null here; null is
		// treated the same as not playing.
		if (AudioService.player == null || !AudioService.player.isPlaying()) {
			PreferenceHelper.getInstance(this).put("stop_time", 0);
		}

		// 3 seconds for launch time
		handler.postDelayed(launchMainRunnable, 3000L);
		adText = getResources().getString(R.string.ad_welcome_inter);
		
		Log.d(logTag, "id " + adText);

		refreshTheme();
	}

	/**
	 * Built as a field initializer, so it already exists when onCreate posts it; calling finish
	 * afterwards removes the splash from the back stack.
	 */
	Runnable launchMainRunnable = new Runnable() {

		@Override
		public void run() {
			startActivity(new Intent(context, MainActivity.class));
			finish();
		}
	};
	
	private void refreshTheme() {
	}

	/**
	 * Leaving the splash before the 3 seconds are up cancels the hand-over to MainActivity.
	 */
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(launchMainRunnable);
		super.onDestroy();
	}

	@Override
	protected void applyTheme() {
	}

}
