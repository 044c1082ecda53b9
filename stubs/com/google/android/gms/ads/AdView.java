// Stand-in for Google Mobile Ads' banner view: the ad service is not rebuilt here. It takes its place in the
// layout and draws, fetches and pays nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
