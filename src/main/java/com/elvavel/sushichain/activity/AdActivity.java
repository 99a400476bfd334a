/*
 * Keeps one banner AdView in static fields for every screen to reuse, and works as a launch
 * trampoline. onCreate records the running instance and builds the banner on API 9 and up. It then
 * finishes at once when started with the "restart" extra, or else opens GameEnter first and
 * finishes.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdActivity extends Activity {
	/**
	 * Set by both the constructor and onCreate; getAdView uses it as the context for the shared
	 * banner.
	 */
	public static AdActivity instance = null;
	
	public static AdView adView = null;
	
	
	public AdActivity(){
		instance = this;
	}
	
	/**
	 * Creates the banner on the first call and returns the same object afterwards; an error during
	 * creation is printed and null is returned.
	 */
	public static AdView getAdView() {
		try {
			if (adView == null) {
				adView =  new AdView(instance);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			}
		} catch (VerifyError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return adView;
	}
	
	/**
	 * Starts this activity only to fill in instance and the banner; the extra makes onCreate
	 * finish without opening GameEnter.
	 */
	public static void launchRestart(Context c) {
		Intent intent = new Intent();
		intent.putExtra("restart", true);
		intent.setComponent(new ComponentName(c.getApplicationContext(), AdActivity.class));
		c.startActivity(intent);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		if (Build.VERSION.SDK_INT >=9) {
			try {
				if (adView==null) {
					adView =  getAdView();
				}
			} catch (VerifyError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		Intent intent = this.getIntent();
		if (intent != null) {
			boolean needRestart = intent.getBooleanExtra("restart", false);
			if (needRestart) {
				finish();
			}else {
				Intent openIntent = new Intent(this, GameEnter.class);
				startActivity(openIntent);
				finish();
			}
		}else {
			Intent openIntent = new Intent(this, GameEnter.class);
			startActivity(openIntent);
			finish();
		}
		
	}
	
}
