/*
 * Gives each screen a banner slot. loadAd moves the shared AdView into the current layout's
 * ad_layout container, and onResume calls it whenever that container is missing or empty.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public abstract class BaseActivity extends Activity {
	protected LinearLayout adLayout = null;
	protected AdView adView = null;
	protected final void loadAd() {
		if (Build.VERSION.SDK_INT < 9) {
			adLayout = (LinearLayout) findViewById(R.id.ad_layout);
		} else {
			try {
				// With no AdActivity yet, it is started in restart mode to build the banner;
				// adLayout stays null here, so the next onResume retries.
				if (AdActivity.instance == null) {
					AdActivity.launchRestart(this);
				} else {
					adView = AdActivity.getAdView();
					if (adView != null) {
						// The banner is shared across screens and a view can have only one parent,
						// so it is first detached from whichever layout held it.
						ViewGroup parent = (ViewGroup) adView.getParent();
						if (parent != null) {
							parent.removeAllViews();
						}
						adLayout = (LinearLayout) findViewById(R.id.ad_layout);
						if (adLayout != null) {
							adLayout.removeAllViews();
							AdRequest adRequest = new AdRequest.Builder().build();
							adView.loadAd(adRequest);
							adLayout.addView(adView);
						}
					}
				}
			} catch (VerifyError e) {
				if (adView != null) {
					adView = null;
				}
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				if (adView != null) {
					adView = null;
				}
			}
		}
	}
	
	@Override
    public void onResume() {
		if (adLayout == null || (adLayout != null && adLayout.getChildCount() <= 0)) {
			Log.e("checkAd", "checkAd");
			loadAd();
		}
		super.onResume();
	}
	
}
