/*
 * Shows dialog_rating in DialogTheme with two buttons, and both buttons close the dialog. The rate
 * button first calls Config.showDetailApp with the app's own package name.
 */
package com.garreza.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.garreza.bwlib.R;
import com.garreza.main.Config;

// Asks for a rating; the rate button opens the app's store page
public class DialogRating extends Dialog implements View.OnClickListener {
	private Activity mActivity;

	public DialogRating(final Activity macti) {
		super(macti, R.style.DialogTheme);
		mActivity = macti;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_rating);
		// One listener serves both buttons, and onClick tells them apart by view id.
		findViewById(R.id.btn_rate).setOnClickListener(this);
		findViewById(R.id.btn_later).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btn_rate) {
			Config.showDetailApp(mActivity, mActivity.getPackageName());
		}
		dismiss();
	}
}
