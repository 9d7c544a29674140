/*
 * Applies one asset font to every text view under a layout. The first setFont loads the Typeface
 * once and finds the container. The second walks nested ViewGroups recursively with that same
 * Typeface.
 */
package com.garreza.funstion;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class FontChange {	
	public static void setFont(Activity actvt, int resLayoutId, String setlayoutfont) {
		// setlayoutfont is a path inside the app's assets. The view for resLayoutId must be a
		// ViewGroup already in the activity's content view.
		Typeface font = Typeface.createFromAsset(actvt.getAssets(), setlayoutfont);
		ViewGroup mContainer = (ViewGroup) actvt.findViewById(resLayoutId);
		final int mCount = mContainer.getChildCount();

		// Loop through all of the children.
		for (int i = 0; i < mCount; ++i) {
			final View mChild = mContainer.getChildAt(i);
			// EditText and Button are TextView subclasses, so the first test alone covers all
			// three. Only descendants change, not the container itself.
			if (mChild instanceof TextView || mChild instanceof EditText 
					|| mChild instanceof Button) {
				((TextView) mChild).setTypeface(font);
			} else if (mChild instanceof ViewGroup) {
				setFont(actvt, (ViewGroup) mChild, font);
			}
		}
	}
	
	public static void setFont(Activity actvt, ViewGroup mContainer, Typeface font) {
		final int mCount = mContainer.getChildCount();

		// Loop through all of the children.
		for (int i = 0; i < mCount; ++i) {
			final View mChild = mContainer.getChildAt(i);
			if (mChild instanceof TextView || mChild instanceof EditText
					|| mChild instanceof Button) {
				((TextView) mChild).setTypeface(font);
			} else if (mChild instanceof ViewGroup) {
				setFont(actvt, (ViewGroup) mChild, font);
			}
		}
	}
}
