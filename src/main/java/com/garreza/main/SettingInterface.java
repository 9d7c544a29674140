/*
 * Settings screen that loads stored values into three seek bars, a checkbox and four image-backed
 * radio buttons, and writes each user change back through mMySharedPreferences under a Config key.
 * onCreate must create mMySharedPreferences before init runs, since init and initRadioButton read
 * every stored setting through it while wiring listeners. Changes also raise the
 * isAutoScrollChange, isChangeSetting or isChangeItemMain flags, and nothing in this class clears
 * them. Alongside this, a background thread builds the app menu and posts initAppMaket back to the
 * UI thread, which fills the horizontal list or hides it.
 */
package com.garreza.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.ads.Admobbanner;
import com.garreza.ads.MCManager;
import com.garreza.appstore.AdapterStore;
import com.garreza.appstore.AppCommon;
import com.garreza.appstore.AppInstall;
import com.garreza.appstore.ObjAdsApp;
import com.garreza.appstore.ObjMenuAppCenter;
import com.garreza.bwlib.R;
import com.garreza.dialog.DialogRating;
import com.garreza.download.StartDownload;
import com.garreza.funstion.FontChange;
import com.google.android.gms.plus.PlusOneButton;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.InputStream;
import java.util.List;

public class SettingInterface extends FragmentActivity {
	MySharedPreferences mMySharedPreferences;
	ObjMenuAppCenter apps = null;
	public HListView hlObject;
	// config
	public int num_def = Constants.num_def, num_max = Constants.num_max;
	public int size_def = Constants.size_def, size_max = Constants.size_max;
	public int speed_def = Constants.speed_def, speed_max = Constants.speed_max;
	// UI
	TextView tvwTotal, tvwSize, tvwSpeed;
	/**
	 * Dirty flags raised by the listeners once the user changes a setting.
	 */
	boolean isAutoScrollChange = false;
	boolean isChangeSetting = false;
	boolean isChangeItemMain= false;
	// radio button
	RadioButton rdi1, rdi2, rdi3,rdi4;
	ImageView rimg1, rimg2, rimg3,rimg4;
	/**
	 * How many radio rows initRadioButton makes visible; 4 shows all of them, and a value outside
	 * 1 to 4 hits the default case and shows none.
	 */
	int numberRDI = 4;
	/**
	 * When true, initRadioButton loads the _min variant of each asset image.
	 */
	boolean isItemman_min = false;
	/**
	 * Asset file names under item/ that are also the values stored under KEY_ITEMMAIN; radio N
	 * maps to itemmainN.
	 */
	public static final String itemmain1 = "izm1.png",
			itemmain1_min = "izm1_min.png", itemmain2 = "izm2.png",
			itemmain2_min = "izm2_min.png", itemmain3 = "izm3.png",
			itemmain3_min = "izm3_min.png",itemmain4 = "izm4.png",
			itemmain4_min = "izm4_min.png";

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.setting_activity);
		// The layout must be set first because the font is applied by looking up the root view id.
		FontChange.setFont(this, R.id.root, "fonts/Roboto-Condensed.ttf");
		// Created before initStart and init because init reads every stored setting through this
		// field.
		mMySharedPreferences = new MySharedPreferences(SettingInterface.this);
		initStart();
		init();
		initAds();
	}
	
	private PlusOneButton mPlusOne;

	    // The URL to +1.  Must be a valid URL.
	    private final String PLUS_ONE_URL = "https://play.google.com/store/apps/details?id=";
	    private static final int PLUS_ONE_REQUEST_CODE = 0;
	@Override
	protected void onResume() {
		  // The +1 button is initialised on every resume with the store URL built from this app's
		  // package name; mPlusOne is assigned in init, which onCreate runs before the first
		  // onResume.
		  mPlusOne.initialize(PLUS_ONE_URL+getPackageName(), PLUS_ONE_REQUEST_CODE);
		super.onResume();
	}
	public void init() {
		mPlusOne = (PlusOneButton) findViewById(R.id.plus_one);
        
		// The app menu is built off the UI thread when not yet loaded, and initAppMaket is posted
		// back with runOnUiThread because it touches views; synchronized(this) here locks the
		// Runnable, not the activity.
		if(apps==null){
			new Thread(new Runnable() {
				@Override
				public void run() {
					synchronized (this) {
						apps = new AppCommon().initMenuAppCenter(SettingInterface.this);
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								initAppMaket();
							}
						});
					}
				}
			}).start();
		}else {
			initAppMaket();
		}
		tvwTotal = (TextView) this.findViewById(R.id.text1);
		tvwSize = (TextView) this.findViewById(R.id.text2);
		tvwSpeed = (TextView) this.findViewById(R.id.text3);
		SeekBar sb1 = (SeekBar) this.findViewById(R.id.seekBar1);
		int p1 = mMySharedPreferences.getInt(Config.KEY_TOTAL_OBJ, num_def);
		showNumberText(p1);
		// setMax comes before setProgress so the stored value is not clamped to the bar's default
		// max of 100.
		sb1.setMax(num_max);
		sb1.setProgress(p1);
		sb1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int o = seekBar.getProgress();
				// Progress 0 is raised to 1 so the stored total is never zero; the bar is moved to
				// match before the label and preference are updated. Only the value on release is
				// stored, since onProgressChanged is empty and the label does not follow the drag.
				if(o == 0)o = 1;
				seekBar.setProgress(o);
				showNumberText(o);
				mMySharedPreferences.set(Config.KEY_TOTAL_OBJ, o);
				onChangeSetting();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});

		SeekBar sb2 = (SeekBar) this.findViewById(R.id.seekBar2);
		int p2 = mMySharedPreferences.getInt(Config.KEY_SIZE_OBJ, size_def);

		showSizeText(p2);
		sb2.setMax(size_max);
		sb2.setProgress(p2);
		sb2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int o = seekBar.getProgress();
				if(o == 0)o = 1;
				seekBar.setProgress(o);
				showSizeText(o);
				mMySharedPreferences.set(Config.KEY_SIZE_OBJ, o);
				onChangeSetting();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});
		SeekBar sb3 = (SeekBar) this.findViewById(R.id.seekBar3);
		// Same pattern as the two bars above: read the stored speed with speed_def as fallback,
		// then save only on release with 0 raised to 1.
		int p3 = mMySharedPreferences.getInt(Config.KEY_SPEED_OBJ, speed_def);
		sb3.setMax(speed_max);
		sb3.setProgress(p3);
		showSpeedText(p3);
		sb3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int o = seekBar.getProgress();
				if(o == 0)o = 1;
				seekBar.setProgress(o);
				showSpeedText(o);
				mMySharedPreferences.set(Config.KEY_SPEED_OBJ, o);
				onChangeSetting();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});

		// This box stores its value and sets isAutoScrollChange instead of calling
		// onChangeSetting, so isChangeSetting stays false for it.
		CheckBox ckbAutoScrBG = (CheckBox) findViewById(R.id.checkBox1);
		boolean isauto = mMySharedPreferences.getBoolean(Config.KEY_AUTOSCRBG,
				false);
		ckbAutoScrBG.setChecked(isauto);
		ckbAutoScrBG
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						mMySharedPreferences.set(Config.KEY_AUTOSCRBG,
								isChecked);
						isAutoScrollChange = true;
					}
				});
		// radio
		rdi1 = (RadioButton) findViewById(R.id.radio1);
		rdi2 = (RadioButton) findViewById(R.id.radio2);
		rdi3 = (RadioButton) findViewById(R.id.radio3);
		rdi4 = (RadioButton) findViewById(R.id.radio4);
		rimg1 = (ImageView) findViewById(R.id.raimg1);
		rimg2 = (ImageView) findViewById(R.id.raimg2);
		rimg3 = (ImageView) findViewById(R.id.raimg3);
		rimg4 = (ImageView) findViewById(R.id.raimg4);
		// Runs before the listeners below are attached, so checking the stored choice there does
		// not write the preference or set isChangeItemMain.
		initRadioButton();
		// Tapping an image checks its radio through setcheckradio; if that changes the state, the
		// radio's own listener then stores the choice.
		rimg1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setcheckradio(rdi1);
				
			}
		});
		rimg2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setcheckradio(rdi2);
			}
		});
		rimg3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setcheckradio(rdi3);
			}
		});
		rimg4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setcheckradio(rdi4);
			}
		});

		rdi1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only the newly checked button acts; setcheckradio unchecks the other three,
				// whose listeners then fire with isChecked false and do nothing. The nested
				// setcheckradio call fires no new event because rdi1 is already checked.
				if (isChecked) {
					setcheckradio(rdi1);
					isChangeItemMain = true;
					mMySharedPreferences.set(Config.KEY_ITEMMAIN, itemmain1);
				}

			}
		});
		rdi2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					setcheckradio(rdi2);
					isChangeItemMain = true;
					mMySharedPreferences.set(Config.KEY_ITEMMAIN, itemmain2);
				}

			}
		});
		rdi3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					setcheckradio(rdi3);
					isChangeItemMain = true;
					mMySharedPreferences.set(Config.KEY_ITEMMAIN, itemmain3);
				}
			}
		});
		rdi4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					setcheckradio(rdi4);
					isChangeItemMain = true;
					mMySharedPreferences.set(Config.KEY_ITEMMAIN, itemmain4);
				}
			}
		});
	}
	int VerySlow = R.string.VerySlow, Slow = R.string.Slow, Normal = R.string.Normal,
			Fast = R.string.Fast, VeryFast = R.string.VeryFast;

	private void showSpeedText(int progress) {
		// Higher progress means a slower label, in five bands of speed_max/5; if speed_max were
		// 100, progress 85 gives VerySlow, 50 gives Normal and 10 gives VeryFast. Progress 0
		// matches no band and leaves the old text.
		if (progress > speed_max * 4 / 5) {
			tvwSpeed.setText(VerySlow);
		} else if (progress > speed_max * 3 / 5) {
			tvwSpeed.setText(Slow);
		} else if (progress > speed_max * 2 / 5) {
			tvwSpeed.setText(Normal);
		} else if (progress > speed_max * 1 / 5) {
			tvwSpeed.setText(Fast);
		} else if (progress > 0) {
			tvwSpeed.setText(VeryFast);
		}
	}

	private void showNumberText(int progress) {
		// Integer percent of num_max, multiplied before dividing so it truncates only once; for
		// example progress 7 of max 20 shows 35 %, and 1 of 3 shows 33 %.
		tvwTotal.setText(progress * 100 / num_max + " %");
	}

	private void showSizeText(int progress) {
		// Same truncated percent, taken against size_max.
		tvwSize.setText(progress * 100 / size_max + " %");
	}

	/**
	 * Looks up the list view once, fills it from apps.getListAdsApp, or hides it when apps is null
	 * or the list is empty; a NullPointerException anywhere here is swallowed and the list stays
	 * as it was.
	 */
	public void initAppMaket() {
		try {
			if (hlObject == null)
				hlObject = (HListView) findViewById(R.id.list);
			if (apps != null) {
				final List<ObjAdsApp> listapps = apps.getListAdsApp(this);
				if (listapps != null && listapps.size() > 0){
					hlObject.setAdapter(new AdapterStore(this, listapps));
					hlObject.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							try {
								ObjAdsApp app = listapps.get(position);
								// A package id containing .apk goes to StartDownload with a folder
								// under external storage; any other id goes to AppInstall with the
								// package name and id. Exceptions from either path are ignored.
								if (app.getPackageId().contains(".apk")) {
									// download file appcenter
									String folderPath = Environment
											.getExternalStorageDirectory()
											+ "/Android/files/";
									new StartDownload().startDownload(
											SettingInterface.this,
											app.getPackageId(), folderPath,
											SettingInterface.class
													.getCanonicalName());

								} else {
									new AppInstall(SettingInterface.this)
											.goTOAppGP(app.getPackageName(),
													app.getPackageId());
								}
							} catch (Exception e) {
							}
						}
					});
				}else {
					hlObject.setVisibility(View.GONE);
				}
			}else{
				hlObject.setVisibility(View.GONE);
			}
		} catch (NullPointerException e) {
		}
	}

	public void initAds() {
		MCManager.init(this);
		Admobbanner admobbanner = (Admobbanner) findViewById(R.id.admob);
		admobbanner.show();
	}

	public void onStickerClick(View view) {
	}

	public void onBGClick(View view) {
	}

	public void initStart() {

	}

	/**
	 * Shared by all three seek bars; it only raises isChangeSetting.
	 */
	public void onChangeSetting() {
		isChangeSetting = true;
	}

	public void onRatingClick(View view) {
		new DialogRating(this).show();
	}

	// ///////////////----RADIO----------------
	public void initRadioButton() {
		// Stored item file name, defaulting to itemmain1; a stored value matching none of the four
		// leaves every radio as the layout set it.
		final String item = mMySharedPreferences.getString(
				Config.KEY_ITEMMAIN, itemmain1);
		if (item.equals(itemmain1)) {
			rdi1.setChecked(true);
			setcheckradio(rdi1);
		} else if (item.equals(itemmain2)) {
			rdi2.setChecked(true);
			setcheckradio(rdi2);
		} else if (item.equals(itemmain3)) {
			rdi3.setChecked(true);
			setcheckradio(rdi3);
		} else if (item.equals(itemmain4)) {
			rdi4.setChecked(true);
			setcheckradio(rdi4);
		} 
		// cases fall through so that the first numberRDI items are shown
		switch (numberRDI) {
		// Each case shows its row, radio and image and loads that image from assets, picking the
		// _min file when isItemman_min is set; with numberRDI 2 only the rows for cases 2 and 1
		// run.
		case 4:
			findViewById(R.id.llr4)
			.setVisibility(View.VISIBLE);
	rdi4.setVisibility(View.VISIBLE);
	rimg4.setVisibility(View.VISIBLE);
	if (isItemman_min == false)
		rimg4.setImageDrawable(loadDrawableFromAssets(getBaseContext(),
				"item/" + itemmain4));
	else
		rimg4.setImageDrawable(loadDrawableFromAssets(getBaseContext(),
				"item/" + itemmain4_min));
		case 3:

			findViewById(R.id.llr3)
					.setVisibility(View.VISIBLE);
			rdi3.setVisibility(View.VISIBLE);
			rimg3.setVisibility(View.VISIBLE);
			if (isItemman_min == false)
				rimg3.setImageDrawable(loadDrawableFromAssets(getBaseContext(),
						"item/" + itemmain3));
			else
				rimg3.setImageDrawable(loadDrawableFromAssets(getBaseContext(),
						"item/" + itemmain3_min));

		case 2:
			findViewById(R.id.llr2)
					.setVisibility(View.VISIBLE);
			rdi2.setVisibility(View.VISIBLE);
			rimg2.setVisibility(View.VISIBLE);
			if (isItemman_min == false)
				rimg2.setImageDrawable(loadDrawableFromAssets(getBaseContext(),
						"item/" + itemmain2));
			else
				rimg2.setImageDrawable(loadDrawableFromAssets(getBaseContext(),
						"item/" + itemmain2_min));

		case 1:
			findViewById(R.id.llr1)
					.setVisibility(View.VISIBLE);
			rdi1.setVisibility(View.VISIBLE);
			rimg1.setVisibility(View.VISIBLE);
			if (isItemman_min == false)
				rimg1.setImageDrawable(loadDrawableFromAssets(getBaseContext(),
						"item/" + itemmain1));
			else
				rimg1.setImageDrawable(loadDrawableFromAssets(getBaseContext(),
						"item/" + itemmain1_min));
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the asset path and decodes it, returning null on any failure such as a missing file,
	 * which leaves the ImageView empty; the stream is closed in finally either way.
	 */
	public Drawable loadDrawableFromAssets(Context c, String url) {
		InputStream in = null;
		Drawable dr = null;
		try {
			in = c.getAssets().open(url);

			dr = Drawable.createFromStream(in, null);
		} catch (Exception e) {
			dr = null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return dr;
	}

	/**
	 * Keeps single selection by hand: checks rdi and unchecks the other three; a button other than
	 * rdi1 to rdi4 is only checked.
	 */
	public void setcheckradio(RadioButton rdi) {
		rdi.setChecked(true);
		if (rdi == rdi1) {
			setrdichecked(rdi2, false);
			setrdichecked(rdi3, false);
			setrdichecked(rdi4, false);
		} else if (rdi == rdi2) {
			setrdichecked(rdi1, false);
			setrdichecked(rdi3, false);
			setrdichecked(rdi4, false);

		} else if (rdi == rdi3) {
			setrdichecked(rdi1, false);
			setrdichecked(rdi2, false);
			setrdichecked(rdi4, false);

		} else if (rdi == rdi4) {
			setrdichecked(rdi1, false);
			setrdichecked(rdi2, false);
			setrdichecked(rdi3, false);

		}
	}

	private void setrdichecked(RadioButton rdi, boolean b) {
		// Buttons set to GONE are left untouched, so rows hidden by numberRDI keep their state.
		if (rdi.getVisibility() != View.GONE) {
			rdi.setChecked(b);
		}

	}
}
