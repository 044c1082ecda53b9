/*
 * Holds one Google interstitial ad for a Context. setInterstitialAd must run first: it creates the
 * ad from the ad_unit_id string resource, attaches the caller's listener and starts a load, and
 * requestNewInterstitial repeats that load.
 */
package com.valvolia.snow.bus.driving.sim;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsManager {

Context context;
public InterstitialAd mInterstitialAd;


	public AdsManager(Context c) {

		context=c;



	}
	
		public void setInterstitialAd(AdListener listener) {
	        mInterstitialAd = new InterstitialAd(context);
	        String adUnitId=context.getString(R.string.ad_unit_id);
	        mInterstitialAd.setAdUnitId(adUnitId);
	        mInterstitialAd.setAdListener(listener);

	        requestNewInterstitial();
	    }

	    /**
	     * Loads a fresh ad into the existing instance with a default request; mInterstitialAd is
	     * only assigned in setInterstitialAd.
	     */
	    public void requestNewInterstitial() {
	        AdRequest adRequest = new AdRequest.Builder().build();
	        mInterstitialAd.loadAd(adRequest);
	    }

}
