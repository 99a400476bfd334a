package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's listener; the stand-in AdView only ever reports no fill.
 */
public interface AdListener {
	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);
}
