/*
 * Finds a banner ad view in an activity's layout, starts loading an ad into it, and receives the
 * ad library's callbacks. Each callback only writes a debug line under the tag "sushichain,Admob".
 * The same object loads the ad and is registered as its listener, so there is nothing else to wire
 * up. The class also exposes public static ad settings and a keyword list.
 */
package com.elvavel.sushichain.util;

import android.app.Activity;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class AdManager implements AdListener {
	public static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
	public static final String CLIENT_ID = "YOUR_CLIENT_ID";
	public static final String APP_NAME = "Sushi Bar";
	public static final String COMPANY_NAME = "elvavel";
    public static final String[] KEYWORDS = { 
            "Android memory game", 
            "Challenged game", 
            "cooking game", 
            "food", 
            "chef",
            "time management game", 
            "sushi recipes", 
            "restaurant", 
            "restaurant service", 
            "multi-tasking", 
            "Customer Service", 
            "ordering", 
            "franchising", 
            "Chain", 
            "Sushi", 
            "Japanese style" };

	
	private AdView m_AdmobView;
	
	/**
	 * Static, so one generator is shared by every AdManager instance.
	 */
	private static Random _randomSrc = new Random();

	/**
	 * The activity's content view must already be set for the lookup to work. A missing id gives
	 * null, and the method then returns without loading anything. A view of another type makes the
	 * cast throw ClassCastException.
	 */
	public void initAdViewByXML(Activity context, int googleAdViewId, boolean isTestLayout) {
		m_AdmobView = (AdView)context.findViewById(googleAdViewId);
		if(m_AdmobView != null){
			m_AdmobView.loadAd(new AdRequest());
			m_AdmobView.setAdListener(this);
		}
	}
	
    /**
     * The AdListener methods below only log and change no state, so ad failures show up in logcat
     * and nowhere else.
     */
    public void onDismissScreen(Ad ad) {
	    Log.d("sushichain,Admob", "onDismissScreen");
	}

	public void onLeaveApplication(Ad ad) {
	    Log.d("sushichain,Admob", "onLeaveApplication");
	}

	public void onPresentScreen(Ad ad) {
	    Log.d("sushichain,Admob", "onPresentScreen");
	}

	public void onReceiveAd(Ad ad) {
	    Log.d("sushichain,Admob", "Did Receive Ad");
	}

	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	    Log.d("sushichain,Admob", "failed to receive ad (" + errorCode + ")");
	}
}
