package com.valvolia.snow.bus.driving.sim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in its host, Robolectric. It opens the activity the manifest launches and prints the
 * words its screen shows. Run by the README's start command; it asserts nothing, so the plain test run leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		System.out.println(screen.getTitle() + ": " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	/** Starts the activity that the manifest names as the package's launcher. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the activity that the intent names, as the system would. */
	static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> screen =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
