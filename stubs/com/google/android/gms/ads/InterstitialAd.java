// Stand-in for Google Mobile Ads' interstitial: the ad service is not rebuilt here. A load makes it ready at once;
// showing a ready ad logs its ad unit, then closes it as the user would. Nothing is drawn, fetched or paid.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		Log.i("InterstitialAd", "interstitial shown: " + adUnitId);
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
