/*
 * Shows a grid of stickers drawn from the list held by MainActivity's static instance, so that
 * list has to be filled before this screen opens. Each cell shows the sticker image from assets,
 * its count, and minus and plus buttons that change the count directly on the shared sticker
 * objects. Tapping a cell opens DetailObject with the cell position. On pause every sticker's
 * settings are copied into StickerTemp objects and serialized to one file in external storage.
 */
package com.garreza.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.ads.Admobbanner;
import com.garreza.ads.MCManager;
import com.garreza.bean.StickerObj;
import com.garreza.bean.StickerTemp;
import com.garreza.bwlib.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class StickerActivity extends Activity {
	GridView gridGallery;
	MultiChoiceAdapter photoAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sticker_activity);
		gridGallery = (GridView) findViewById(R.id.gridGallery);
		
		if (photoAdapter == null) {
			photoAdapter = new MultiChoiceAdapter(getApplicationContext());
			gridGallery.setAdapter(photoAdapter);
		}
		gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent mIntent = new Intent(StickerActivity.this,
						DetailObject.class);
				// The position doubles as an index into the shared list that the adapter reads, so
				// the detail screen can find the same sticker by it.
				mIntent.putExtra("index", position);
				startActivity(mIntent);
			}
		});
		// The loader is a process-wide singleton, so it is initialized only the first time. The
		// grid asks for cells only after onCreate returns, so imageLoader and options are set
		// before getView uses them.
		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		// Shows a loading image, shows ico_gift for an empty or failed URI, caches in memory and
		// on disk, and applies EXIF orientation.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.ico_gift)
				.showImageOnFail(R.drawable.ico_gift).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		initAds();
	}

	public void initAds() {
		MCManager.init(this);
		Admobbanner admobbanner = (Admobbanner) findViewById(R.id.admob);
		admobbanner.show();
	}

	/**
	 * Reads the shared list on every call and keeps no copy of its own, so size and items always
	 * match the list's current state.
	 */
	public class MultiChoiceAdapter extends BaseAdapter {

		private LayoutInflater infalter;

		public MultiChoiceAdapter(Context context) {
			infalter = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {

			return MainActivity.mMainActivity.listObject.size();
		}

		@Override
		public StickerObj getItem(int position) {
			return MainActivity.mMainActivity.listObject.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup viewGroup) {
			final ViewHolder holder;
			// A new view gets its child views looked up once and stored in its tag; a recycled
			// view reuses that holder.
			if (convertView == null) {
				convertView = infalter.inflate(R.layout.itemsticker, null);
				holder = new ViewHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.btnSub = (Button) convertView
						.findViewById(R.id.button1);
				holder.btnAdd = (Button) convertView
						.findViewById(R.id.button2);
				holder.tvwCount = (TextView) convertView
						.findViewById(R.id.textView1);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Click listeners are set again on every bind, so the buttons of a recycled view act
			// on the sticker now at this position, not the one shown there before.
			final StickerObj item = MainActivity.mMainActivity.listObject.get(position);
			holder.img.setTag(position);

			// Loads the file item/<name> from the app's assets. The listeners do nothing.
			imageLoader.displayImage("assets://item/" + item.getName(),
					holder.img, options, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					}, new ImageLoadingProgressListener() {

						@Override
						public void onProgressUpdate(String imageUri, View view,
								int current, int total) {
						}
					});
			holder.btnSub.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item != null) {
						// At a count of 1, deleteAll runs first. The next check reads the total
						// again, so the decrement applies only if the total is still above zero;
						// at zero the button changes nothing.
						if(item.getTotalItem() == 1){
							item.deleteAll();
						}
						if (item.getTotalItem() > 0) {
							item.addAndDelete(-1);						
						}
						holder.tvwCount.setText(""+item.getTotalItem());
					}
				}
			});
			holder.btnAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item != null) {
						// Caps the count at 20. The sticker is loaded the first time it is added
						// to, and checkAll runs only if the sticker is not already checked.
						if (item.getTotalItem() < 20) {
							if(!item.isLoaded()){
								item.load();
							}
							item.addAndDelete(1);
							if(!item.isCheckAll()){
								item.checkAll();
							}
							holder.tvwCount.setText(""+item.getTotalItem());
						}
					}
				}
			});
			// Refreshes the count on each bind so a recycled cell does not show the previous
			// sticker's number.
			holder.tvwCount.setText(""+item.getTotalItem());
			return convertView;
		}

		public class ViewHolder {
			ImageView img;
			Button btnAdd, btnSub;
			TextView tvwCount;
		}
	}

	ImageLoader imageLoader;
	private DisplayImageOptions options;

	// Saves the current sticker settings to external storage
	@Override
	protected void onPause() {

		File file;
		// Uses <external storage>/Android/data/<package>/. mkdirs has no effect if the folder
		// already exists.
		File dir = new File(Environment.getExternalStorageDirectory().toString()
				+ "/Android/data/" + getPackageName() + "/");
		dir.mkdirs();
		file = new File(dir, "data.obj");

		FileOutputStream fileOut = null;
		ObjectOutputStream oos = null;
		try {
			// Append is false, so each pause replaces the previous file.
			fileOut = new FileOutputStream(file, false);
			oos = new ObjectOutputStream(fileOut);
			// Objects are written one after another with no count in front, so the length of the
			// stream alone tells how many stickers were saved.
			for (StickerObj object : MainActivity.mMainActivity.listObject) {
				StickerTemp temp = new StickerTemp();

				temp.setName(object.getName());
				temp.setAlpha(object.getAlpha());
				temp.setB(object.getB());
				temp.setG(object.getG());
				temp.setR(object.getR());
				temp.setNum(object.getTotalItem());
				temp.setRandomColor(object.getRandomClolor());
				temp.setTYPE_ANIMATION(object.getAnimation());

				oos.writeObject(temp);
			}
		} catch (Exception ex) {
			// If an error occurs partway, the file keeps only the objects written before it.
			ex.printStackTrace();

		} finally {
			if (oos != null) {
				try {
					// Closing the object stream flushes it and also closes the file stream under
					// it.
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		super.onPause();
	}
}
