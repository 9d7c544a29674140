/*
 * Edits one sticker entry in MainActivity.mMainActivity.listObject, the list owned by the running
 * wallpaper service, chosen by the "index" int extra. Random-color and animation choices are
 * written to the entry as soon as they change. The red, green and blue seek bars only preview the
 * color on layout_color while being dragged. Their values are copied into COLOR_R/G/B when a drag
 * ends, and those values plus the alpha bar are written back to the entry in onDestroy.
 */
package com.garreza.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.garreza.ads.Admobbanner;
import com.garreza.ads.MCManager;
import com.garreza.bwlib.R;
import com.garreza.funstion.FontChange;

public class DetailObject extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {
	CheckBox checkBox_randomcolor;
	/**
	 * Position of the edited entry in listObject; stays -1 when the Intent carries no extras.
	 */
	int index = -1;
	int soluong_old = -1, hieuung_old = -1;
	LinearLayout layout_color;
	SeekBar seekBar_R, seekBar_G, seekBar_B, seekBar_alpha;
	/**
	 * Color channels saved to the entry on destroy; they change only when a drag on the R, G or B
	 * bar ends.
	 */
	int COLOR_R = 0, COLOR_G = 0, COLOR_B = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			index = mBundle.getInt("index");
		} else {
			finish();
		}

		setContentView(R.layout.detailobject);
		FontChange.setFont(this, R.id.root,
				"fonts/Roboto-Condensed.ttf");
		// Reads the entry's stored total item count and animation code. Any failure, such as an
		// index outside the list, leaves both at -1. hieuung_old picks the starting radio button
		// below.
		try {
			soluong_old = MainActivity.mMainActivity.listObject.get(index)
					.getTotalItem();
			hieuung_old = MainActivity.mMainActivity.listObject.get(index)
					.getAnimation();
		} catch (Exception e) {
		}

		layout_color = (LinearLayout) findViewById(R.id.layout_color);
		// Starts the channels and the preview from the entry's stored color; on failure they stay
		// 0, so the bars start at zero.
		try {
			COLOR_R = MainActivity.mMainActivity.listObject.get(index).getR();
			COLOR_G = MainActivity.mMainActivity.listObject.get(index).getG();
			COLOR_B = MainActivity.mMainActivity.listObject.get(index).getB();
			layout_color.setBackgroundColor(Color.rgb(COLOR_R, COLOR_G,
					COLOR_B));
		} catch (Exception e) {
		}

		seekBar_R = (SeekBar) findViewById(R.id.seekBar_R);
		seekBar_R.setProgress(COLOR_R);
		seekBar_G = (SeekBar) findViewById(R.id.seekBar_G);
		seekBar_G.setProgress(COLOR_G);
		seekBar_B = (SeekBar) findViewById(R.id.seekBar_B);
		seekBar_B.setProgress(COLOR_B);
		seekBar_alpha = (SeekBar) findViewById(R.id.seekBar_alpha);
		// Alpha is stored as a fraction and shown as a percentage: 0.75 becomes progress 75, and
		// onDestroy divides by 100f to get 0.75 back. No listener is attached to this bar, so it
		// is read only on destroy.
		seekBar_alpha.setProgress((int) (MainActivity.mMainActivity.listObject.get(index).getAlpha() * 100));
		seekBar_R.setOnSeekBarChangeListener(this);
		seekBar_B.setOnSeekBarChangeListener(this);
		seekBar_G.setOnSeekBarChangeListener(this);

		checkBox_randomcolor = (CheckBox) findViewById(R.id.checkBox_randomcolor);
		checkBox_randomcolor.setOnClickListener(this);
		checkBox_randomcolor.setChecked(MainActivity.mMainActivity.listObject
				.get(index).getRandomClolor());

		// Select the radio button matching the current animation type
		if (hieuung_old == 5) {
			((RadioButton) findViewById(R.id.radio0)).setChecked(true);
		} else if (hieuung_old == 6) {
			((RadioButton) findViewById(R.id.radio1)).setChecked(true);
		} else if (hieuung_old == 7) {
			((RadioButton) findViewById(R.id.radio2)).setChecked(true);
		} else if (hieuung_old == 9) {
			((RadioButton) findViewById(R.id.radio3)).setChecked(true);
		} else if (hieuung_old == 10) {
			((RadioButton) findViewById(R.id.radio4)).setChecked(true);
		} else if (hieuung_old == 12) {
			((RadioButton) findViewById(R.id.radio5)).setChecked(true);
		} else if (hieuung_old == 13) {
			((RadioButton) findViewById(R.id.radio6)).setChecked(true);
		}

		RadioGroup radiogroup = (RadioGroup) findViewById(R.id.radioGroup1);
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
				// Maps each radio button to a fixed animation code and writes it straight to the
				// entry; the same pairs choose the starting button above.
				switch (checkedId) {
				case R.id.radio0:
					MainActivity.mMainActivity.listObject.get(index)
							.setAnimation(5);
					break;
				case R.id.radio1:
					MainActivity.mMainActivity.listObject.get(index)
							.setAnimation(6);
					break;
				case R.id.radio2:
					MainActivity.mMainActivity.listObject.get(index)
							.setAnimation(7);
					break;
				case R.id.radio3:
					MainActivity.mMainActivity.listObject.get(index)
							.setAnimation(9);
					break;
				case R.id.radio4:
					MainActivity.mMainActivity.listObject.get(index)
							.setAnimation(10);
					break;
				case R.id.radio5:
					MainActivity.mMainActivity.listObject.get(index)
							.setAnimation(12);
					break;
				case R.id.radio6:
					MainActivity.mMainActivity.listObject.get(index)
							.setAnimation(13);
					break;
				}
			}
		});
		initAds();
	}

	public void initAds() {
		MCManager.init(this);
		Admobbanner admob = (Admobbanner) findViewById(R.id.admob);
		admob.show();
	}

	public void onClick(View v) {
		// Writes the checkbox state to the entry immediately, unlike the color, which waits for
		// onDestroy.
		if (v.getId() == R.id.checkBox_randomcolor) {
			MainActivity.mMainActivity.listObject.get(index)
					.setRandomColor(checkBox_randomcolor.isChecked());
		}
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Rebuilds the preview from all three bars, not just the one that moved; nothing is stored
		// here.
		if (seekBar.getId() == R.id.seekBar_R
				|| seekBar.getId() == R.id.seekBar_G
				|| seekBar.getId() == R.id.seekBar_B) {
			layout_color.setBackgroundColor(Color.rgb(seekBar_R.getProgress(),
					seekBar_G.getProgress(), seekBar_B.getProgress()));
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		if (seekBar.getId() == R.id.seekBar_R
				|| seekBar.getId() == R.id.seekBar_G
				|| seekBar.getId() == R.id.seekBar_B) {
			// Commits all three channels at the end of any color drag, so the last released values
			// are what onDestroy saves.
			COLOR_R = seekBar_R.getProgress();
			COLOR_G = seekBar_G.getProgress();
			COLOR_B = seekBar_B.getProgress();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Writes the committed color and the alpha back to the shared entry when the screen
		// closes; any exception, such as a missing entry, is swallowed.
		try {
			MainActivity.mMainActivity.listObject.get(index).setRGB(COLOR_R,
					COLOR_G, COLOR_B);
			MainActivity.mMainActivity.listObject.get(index).setAlpha(
					seekBar_alpha.getProgress() / 100f);
		} catch (Exception e) {
		}
	}

}
