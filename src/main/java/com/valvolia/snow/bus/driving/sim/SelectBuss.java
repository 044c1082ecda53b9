/*
 * Shows the bus-choice layout full screen and, when one of its four buttons is tapped, starts the
 * matching bus activity. The activity is the one click listener for all four buttons, so onClick
 * tells them apart by view id.
 */
package com.valvolia.snow.bus.driving.sim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The start screen: one button a bus, each opening its bus screen.
 */
public class SelectBuss extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView adds content, or Android throws,
		// so this call stays above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// Removing action bar

		// Making it full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.select_buss);

		// These lookups find views in the layout set just above, so they must follow
		// setContentView; an id missing from the layout would give null here.
		findViewById(R.id.buss1).setOnClickListener(this);
		findViewById(R.id.buss2).setOnClickListener(this);
		findViewById(R.id.buss3).setOnClickListener(this);
		findViewById(R.id.buss4).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// An id matching no case falls out of the switch and starts nothing.
		switch (v.getId()) {

		case R.id.buss1:
			startActivity(new Intent(this, Buss1.class));
			break;

		case R.id.buss2:
			startActivity(new Intent(this, Buss2.class));
			break;

		case R.id.buss3:
			startActivity(new Intent(this, Buss3.class));
			break;

		case R.id.buss4:
			startActivity(new Intent(this, Buss4.class));
			break;
		}

	}

}
