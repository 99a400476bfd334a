/*
 * Does the same ad loading and logging callbacks as AdManager. The difference is that the activity
 * is passed once to the constructor and kept for the later view lookup.
 */
package com.elvavel.sushichain.util;

import android.app.Activity;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class AdMgr implements AdListener {
	private AdView m_AdmobView;
	private Activity m_Activity;
	
	public AdMgr(Activity activity){
		this.m_Activity = activity;
	}

	/**
	 * Must run after the layout holding this id has been set. The looked-up view is used directly,
	 * so a missing view throws NullPointerException and a view of another type fails the cast.
	 */
	public void initAdViewByXML(int google_ad_view_id) {
		m_AdmobView = (AdView)m_Activity.findViewById(google_ad_view_id);
		m_AdmobView.loadAd(new AdRequest());
		m_AdmobView.setAdListener(this);
	}
	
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
