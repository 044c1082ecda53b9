// Stand-in for Google Mobile Ads' AdListener: the ad service is not rebuilt here. Only the callback the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Called when the user has closed a shown interstitial. */
	public void onAdClosed() {
	}
}
