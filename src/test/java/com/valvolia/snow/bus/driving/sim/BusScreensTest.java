/*
 * Drives each of the four bus screens in Robolectric the way a user would: it launches the app's
 * launcher activity through StartApp, taps a bus button and opens the intent that tap recorded,
 * then taps the projector, back arrow, dialog buttons and back key. Checks cover view state, the
 * sound player's shadow state, and ad counts taken from log lines. The id arrays are parallel, so
 * index i picks bus i + 1's button, animation, projector and back arrow. Private fields of the bus
 * activity are read by reflection.
 */
package com.valvolia.snow.bus.driving.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's jobs as a user meets them: from the launcher into each bus screen, play, back arrow, dialog, back key.
 */
@RunWith(RobolectricTestRunner.class)
public class BusScreensTest {

	/**
	 * All four arrays must stay in bus order, since every loop uses the same i in each; reordering
	 * one would pair a bus's button with another bus's views.
	 */
	private static final int[] BUTTONS = { R.id.buss1, R.id.buss2, R.id.buss3, R.id.buss4 };
	private static final int[] ANIMATIONS = { R.id.animation, R.id.animation2, R.id.animation3, R.id.animation4 };
	private static final int[] PROJECTORS = { R.id.projector, R.id.projector2, R.id.projector3, R.id.projector4 };
	private static final int[] BACKS = { R.id.arrow_back1, R.id.arrow_back2, R.id.arrow_back3, R.id.arrow_back4 };

	/** The host's set-up: Robolectric plays no audio until the sounds are registered with it. */
	@Before
	public void registerSounds() {
		Context context = RuntimeEnvironment.getApplication();
		for (int raw : new int[] { R.raw.bs1, R.raw.bs2, R.raw.bs3, R.raw.bs4 }) {
			// MediaInfo(1000, 0) gives each sound a 1000 ms duration and no preparation delay.
			Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + raw);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	@Test
	public void launcherOffersFourBusesEachOpeningItsOwnScreen() throws Exception {
		Class<?>[] screens = { Buss1.class, Buss2.class, Buss3.class, Buss4.class };
		// Each pass starts a fresh launcher, so one bus screen's state does not carry into the
		// next.
		for (int i = 0; i < 4; i++) {
			Activity select = StartApp.launch();
			Button button = (Button) select.findViewById(BUTTONS[i]);
			// For i = 0 this expects the text "Bus 1", up to "Bus 4" for i = 3.
			assertEquals("Bus " + (i + 1), button.getText().toString());
			button.performClick();
			// Robolectric records the started intent instead of opening it, so the test opens it
			// itself below.
			Intent next = shadowOf(select).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			Activity bus = StartApp.open(next);
			assertTrue(bus.findViewById(PROJECTORS[i]).isShown());
		}
	}

	@Test
	public void projectorPlaysTheBusAnimationAndSound() throws Exception {
		for (int i = 0; i < 4; i++) {
			Activity bus = openBus(i);
			View back = bus.findViewById(BACKS[i]);
			assertEquals(View.INVISIBLE, back.getVisibility());

			bus.findViewById(PROJECTORS[i]).performClick();

			ImageView animation = (ImageView) bus.findViewById(ANIMATIONS[i]);
			// The cast requires the animation view's background to be an AnimationDrawable, or the
			// test fails with a ClassCastException.
			assertTrue(((AnimationDrawable) animation.getBackground()).isRunning());
			assertEquals(ShadowMediaPlayer.State.STARTED, soundState(sound(bus)));
			assertEquals(View.VISIBLE, back.getVisibility());
			// Once playing, neither the animation nor the projector may take clicks.
			assertFalse(animation.isClickable());
			assertFalse(bus.findViewById(PROJECTORS[i]).isClickable());
		}
	}

	@Test
	public void backArrowStopsPlayOpensDialogAndShowsAdsInTurn() throws Exception {
		for (int i = 0; i < 4; i++) {
			// ShadowLog keeps entries across passes, so it is cleared for each bus to let the ad
			// counts start at zero.
			ShadowLog.clear();
			Activity bus = openBus(i);
			bus.findViewById(PROJECTORS[i]).performClick();
			MediaPlayer sound = sound(bus);

			bus.findViewById(BACKS[i]).performClick();

			// Only "no longer started" is checked, so this passes whether the player was stopped
			// or also released.
			assertNotEquals(ShadowMediaPlayer.State.STARTED, soundState(sound));
			ImageView animation = (ImageView) bus.findViewById(ANIMATIONS[i]);
			assertFalse(((AnimationDrawable) animation.getBackground()).isRunning());
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// An outside touch must leave the dialog open.
			dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
			assertTrue(dialog.isShowing());
			assertAdsShown(1, 0);

			// The projector tap and the first back arrow took turns 0 and 1: the rewarded video comes again,
			// then the interstitial, which is loaded anew once closed.
			dialog.findViewById(R.id.gallery).performClick();
			bus.findViewById(BACKS[i]).performClick();
			assertAdsShown(2, 0);
			ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
			bus.findViewById(BACKS[i]).performClick();
			assertAdsShown(2, 1);
			// InterstitialAd.show clears its loaded flag before calling onAdClosed, so true here
			// means the app loaded the ad again on close.
			assertTrue(((AdsManager) field(bus, "adsManager")).mInterstitialAd.isLoaded());
		}
	}

	@Test
	public void dialogGalleryReplaysAndCameraReturnsToTheBusChoice() throws Exception {
		for (int i = 0; i < 4; i++) {
			Activity bus = openBus(i);
			bus.findViewById(PROJECTORS[i]).performClick();
			bus.findViewById(BACKS[i]).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();

			dialog.findViewById(R.id.gallery).performClick();

			assertFalse(dialog.isShowing());
			ImageView animation = (ImageView) bus.findViewById(ANIMATIONS[i]);
			assertTrue(((AnimationDrawable) animation.getBackground()).isRunning());
			assertEquals(ShadowMediaPlayer.State.STARTED, soundState(sound(bus)));

			bus.findViewById(BACKS[i]).performClick();
			Dialog choice = ShadowDialog.getLatestDialog();
			// The camera button must start the bus choice screen, finish the bus screen and close
			// the dialog.
			choice.findViewById(R.id.camera).performClick();

			Intent next = shadowOf(bus).getNextStartedActivity();
			assertEquals(SelectBuss.class.getName(), next.getComponent().getClassName());
			assertTrue(bus.isFinishing());
			assertFalse(choice.isShowing());
			assertTrue(StartApp.open(next).findViewById(R.id.buss1).isShown());
		}
	}

	@Test
	public void backKeyStopsTheSoundAndClosesTheScreen() throws Exception {
		for (int i = 0; i < 4; i++) {
			Activity unplayed = openBus(i);
			// The back key must close the screen even when no sound was ever started.
			unplayed.onBackPressed();
			assertTrue(unplayed.isFinishing());

			Activity played = openBus(i);
			played.findViewById(PROJECTORS[i]).performClick();
			MediaPlayer sound = sound(played);
			played.onBackPressed();
			assertNotEquals(ShadowMediaPlayer.State.STARTED, soundState(sound));
			assertTrue(played.isFinishing());

			// The back arrow stops the sound first; the back key stops it once more.
			Activity stopped = openBus(i);
			stopped.findViewById(PROJECTORS[i]).performClick();
			stopped.findViewById(BACKS[i]).performClick();
			// A second stop, after the arrow's stop, must not keep the screen from finishing.
			stopped.onBackPressed();
			assertTrue(stopped.isFinishing());
		}
	}

	/** Starts from the launcher and taps bus {@code i + 1}. */
	private static Activity openBus(int i) throws Exception {
		Activity select = StartApp.launch();
		select.findViewById(BUTTONS[i]).performClick();
		// The recorded intent is opened with StartApp.open, just as the system would.
		return StartApp.open(shadowOf(select).getNextStartedActivity());
	}

	private static MediaPlayer sound(Activity bus) throws Exception {
		// AnimationSound.stopsound sets player to null, so the tests read the player before any
		// back tap and keep that reference.
		return ((AnimationSound) field(bus, "asound")).player;
	}

	private static ShadowMediaPlayer.State soundState(MediaPlayer player) {
		// The shadow's getState follows the player through its lifecycle.
		return ((ShadowMediaPlayer) Shadow.extract(player)).getState();
	}

	private static Object field(Activity bus, String name) throws Exception {
		// getDeclaredField searches only the activity's own class, so the field must be declared
		// there; a rename makes it throw NoSuchFieldException.
		Field field = bus.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(bus);
	}

	private static void assertAdsShown(int rewarded, int interstitial) {
		// UnityAds.show logs once under "UnityAds" and InterstitialAd.show once under
		// "InterstitialAd", each only when ready, so these counts equal the ads shown since the
		// last clear.
		assertEquals(rewarded, ShadowLog.getLogsForTag("UnityAds").size());
		assertEquals(interstitial, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
