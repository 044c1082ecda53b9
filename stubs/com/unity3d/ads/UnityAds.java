// Stand-in for Unity Ads: the ad service is not rebuilt here. An initialize makes every placement ready at once;
// showing a ready one logs its placement, then starts and finishes it as a watched ad. Nothing is drawn, fetched
// or paid.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public final class UnityAds {

	public enum FinishState { COMPLETED }

	/** This stand-in raises no error. */
	public enum UnityAdsError { }

	private static IUnityAdsListener listener;
	private static boolean ready;

	private UnityAds() {
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		ready = true;
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
		initialize(activity, gameId, adsListener);
	}

	public static boolean isReady(String placementId) {
		return ready;
	}

	public static void show(Activity activity, String placementId) {
		if (!ready) {
			return;
		}
		Log.i("UnityAds", "ad shown: " + placementId);
		ready = false;
		listener.onUnityAdsStart(placementId);
		listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
	}
}
