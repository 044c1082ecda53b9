/*
 * Activity that shows the second bus animation with its sound when the projector is tapped, and on
 * the back arrow stops both and asks whether to replay or pick another bus. onCreate sets up a
 * full-screen window, a banner, an interstitial through AdsManager and Unity Ads, then makes this
 * activity the click handler for the animation, projector and back-arrow views. A counter shared
 * by all clicks runs 0, 1, 2 and wraps; on a back-arrow tap its value chooses the interstitial (0)
 * or a Unity rewarded video (1 or 2). The dialog's buses button opens SelectBuss and finishes this
 * screen.
 */
package com.valvolia.snow.bus.driving.sim;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Buss2 extends Activity implements View.OnClickListener {

	ImageView projector, bus_anim;
	RelativeLayout relativeLayout;
	AnimationSound asound;
	AdsManager adsManager;
	ImageView back;
	int windowwidth, windowheight;
	/**
	 * Built with the activity object rather than in onCreate, so it is ready for
	 * UnityAds.initialize and is reused by its own finish callback.
	 */
	private final UnityAdsListener unityAdsListener = new UnityAdsListener();
	/**
	 * Raised by every onClick call and reset to 0 on reaching 3; replays started from the dialog
	 * bypass onClick and leave it unchanged.
	 */
	int count = 0;

	// for surface view
	private Camera camera = null;
	private SurfaceView cameraSurfaceView = null;
	private SurfaceHolder cameraSurfaceHolder = null;
	private boolean previewing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);

		// requestWindowFeature is only accepted before setContentView; moving it below the layout
		// call would throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// Removing action bar

		// Making it full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The final true is the test-mode argument of UnityAds.initialize.
		UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener, true);

		setContentView(R.layout.bus2);

		AdView mAdView = findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);

		AdView mAdView2 = new AdView(this);
		mAdView2.setAdSize(AdSize.SMART_BANNER);

		adsManager = new AdsManager(this);
		// Each time an interstitial is closed a new one starts loading, so a later count-0 tap has
		// a chance to find it ready.
		adsManager.setInterstitialAd(new AdListener() {
			@Override
			public void onAdClosed() {

				adsManager.requestNewInterstitial();

			}

		});

		bus_anim = findViewById(R.id.animation2);
		bus_anim.setOnClickListener(this);

		projector = findViewById(R.id.projector2);
		projector.setOnClickListener(this);

		back = findViewById(R.id.arrow_back2);
		back.setOnClickListener(this);

	}

	/**
	 * Outside touches don't close it; replay replays the animation, buses returns to SelectBuss
	 * and finishes this screen.
	 */
	protected void showChoiceDialog() {

		final Dialog dia = new Dialog(this);
		dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dia.setContentView(R.layout.celeb_imgselect_dialog);
		dia.setCanceledOnTouchOutside(false);

		ImageButton replay = dia.findViewById(R.id.gallery);
		ImageButton buses = dia.findViewById(R.id.camera);

		replay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				animation();
				dia.dismiss();

			}
		});

		buses.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(Buss2.this, SelectBuss.class));
				// The dialog is dismissed before finish() so it does not remain attached to a
				// finishing activity.
				dia.dismiss();
				finish();

			}
		});

		dia.show();

	}

	/**
	 * Leaves projector and bus_anim unclickable and sets asound, which the back arrow handler
	 * uses.
	 */
	public void animation() {

		projector.setClickable(false);

		// Removes the foreground bitmap so the animation drawn as the background is visible.
		bus_anim.setImageBitmap(null);
		bus_anim.setClickable(false);
		// The cast that follows works only if buss2 is an animation-list drawable; otherwise
		// getBackground returns another type and the cast throws.
		bus_anim.setBackgroundResource(R.drawable.buss2);
		AnimationDrawable busanimation = (AnimationDrawable) bus_anim
				.getBackground();
		busanimation.start();

		back.setVisibility(View.VISIBLE);

		asound = new AnimationSound(this, R.raw.bs2);
		asound.startsound();
		// This background thread only sleeps 1000 ms and ends; nothing waits on it and it touches
		// no state.
		new Thread(new Runnable() {

			public void run() {

				try {

					Thread.sleep(1000);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

		}).start();

	}

	@Override
	public void onClick(View v) {

		// Taps on bus_anim reach here too but hit no case, so they only move count forward.
		switch (v.getId()) {

		case R.id.projector2:
			animation();
			break;


			case R.id.arrow_back2:
				// This relies on animation() having run first, because that is where asound is
				// assigned and where the AnimationDrawable stopped on the next line is installed.
				asound.stopsound();
				((AnimationDrawable) bus_anim.getBackground()).stop();
				// The dialog opens before any ad is shown, so it is still there after the ad is
				// dismissed.
				showChoiceDialog();


				// Example: a projector tap sets count to 1, so the back arrow takes case 1 and
				// shows a Unity video if one is ready, leaving count 2. After replay the next back
				// arrow takes case 2 and wraps count to 0, so the one after that tries the
				// interstitial.
				switch (count) {
					case 0:
						// If nothing has loaded, nothing is shown, and count still advances after
						// the switch.
						if(adsManager.mInterstitialAd.isLoaded()) {
							adsManager.mInterstitialAd.show();
						}
						break;
					case 1:
						if(UnityAds.isReady("rewardedVideo")) {
							UnityAds.show(this,"rewardedVideo");
						}
						break;
					case 2:
						if(UnityAds.isReady("rewardedVideo")) {
							UnityAds.show(this,"rewardedVideo");
						}
						break;
				}
				break;
		}
		count++ ;
		if(count==3){
			count=0;
		}

	}

	@Override
	public void onBackPressed() {

		// asound is null until the first animation() call.
		if (asound != null) {
			asound.stopsound();
		}
		super.onBackPressed();

	}

	private class UnityAdsListener implements IUnityAdsListener {
		public UnityAdsListener() {
		}

		@Override
		public void onUnityAdsReady(String s) {

		}

		@Override
		public void onUnityAdsStart(String s) {

		}

		@Override
		public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
			// After any Unity ad finishes, completed or skipped, Unity Ads is initialized again
			// with this listener.
			UnityAds.initialize(Buss2.this,"YOUR_UNITY_GAME_ID",unityAdsListener);
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

		}
	}

}
