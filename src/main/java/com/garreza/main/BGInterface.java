/*
 * Shows a grid of background thumbnails from the assets bg_min folder and lets the user choose one
 * after confirming a dialog. onCreate reads the stored index and file name, then calls the
 * initStart hook so a subclass can set numBG. It then builds listBG from bg1.jpg up to bgN.jpg,
 * marking the entry with the stored name, and wires up the grid and ads. Confirming a pick stores
 * the 1-based index and the file name, calls the onItemGClick hook, and moves the selected flag to
 * that one entry before refreshing the grid. The adapter reads listBG directly, so the activity
 * and the adapter share one list.
 */
package com.garreza.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.garreza.ads.Admobbanner;
import com.garreza.ads.MCManager;
import com.garreza.bwlib.R;
import com.garreza.dialog.DialogRating;
import com.garreza.dialog.DialogSetBackground;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BGInterface extends FragmentActivity {

	/**
	 * This is the background index read from preferences at creation, or -1 before onCreate runs.
	 * Subclasses compare it with the current value to tell whether the choice changed.
	 */
	int					bg_old				= -1;
	List<BGObj>			listBG				= new ArrayList<BGObj>();
	GridView			gridGallery;
	ImageLoader			imageLoader;
	String bgmin = "bg_min/";
	MySharedPreferences	mMySharedPreferences;
	DialogSetBackground dialogSetBackground;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.background_activity);
		mMySharedPreferences = new MySharedPreferences(this);
		bg_old = mMySharedPreferences.getBG();

		// When no name has been stored, this falls back to bg1.jpg, so the first entry starts
		// selected.
		String n = mMySharedPreferences.getString(KEY_BGName, "bg1.jpg");
		// This runs before the loop so an override can change numBG first.
		initStart();
		for (int i = 0; i < numBG; i++) {
			// Names are 1-based, so i = 0 gives bg1.jpg. One entry is marked when n matches a
			// generated name, and none when it does not.
			String name = "bg" + (i + 1) + ".jpg";
			if (!name.equals(n))
				listBG.add(new BGObj(name, false));
			else
				listBG.add(new BGObj(name, true));

		}
		init();
		initAds();

	}
	/**
	 * This default of 21 entries applies only when initStart leaves it unchanged.
	 */
	int	numBG	= 21;

	/**
	 * This hook runs in onCreate before listBG is built and is empty here.
	 */
	public void initStart() {

	}

	String	KEY_BGName	= "KEY_BGName";

	public void init() {
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a shared singleton, so it is configured only the first time.
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

		// The loading drawable shows while a thumbnail loads, and the gift icon shows for an empty
		// URI or a failed load. Results are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.ico_gift)
				.showImageOnFail(R.drawable.ico_gift).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		gridGallery = (GridView) findViewById(R.id.gridGallery);
		// The existing adapter is kept when init runs again, so the grid is not given a second
		// one.
		if (photoAdapter == null) {
			photoAdapter = new MultiChoiceAdapter(getApplicationContext());
			gridGallery.setAdapter(photoAdapter);
		}

		gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> l, final View v, final int position, long id) {

				// Nothing is saved until the dialog calls onOk. Without that call, preferences and
				// the selection flags stay unchanged.
				DialogSetBackground.ReadyListener r = new DialogSetBackground.ReadyListener() {

					@Override
					public void onOk() {
						photoAdapter.changeSelection(v, position, true);
						// The stored index is 1-based to match the bgN.jpg names, so tapping
						// position 0 stores 1 and the name bg1.jpg.
						mMySharedPreferences.updateBG(position + 1);
						mMySharedPreferences.set(KEY_BGName, listBG.get(position).getName());
						onItemGClick();
						// Every flag is cleared before the tapped one is set, so exactly one entry
						// shows as chosen after the refresh.
						for (BGObj obj : listBG) {
							obj.setSelected(false);
						}
						listBG.get(position).setSelected(true);
						photoAdapter.notifyDataSetChanged();
					}
				};

				// One dialog is created and reused. Each tap replaces its listener with one bound
				// to the tapped view and position.
				if (dialogSetBackground == null)
					dialogSetBackground = new DialogSetBackground(BGInterface.this);
				dialogSetBackground.setReadyListener(r);
				dialogSetBackground.show();
			}

		});
		// This converts the stored 1-based index to a grid position, so a stored 5 scrolls to
		// position 4.
		gridGallery.setSelection(bg_old - 1);
	}

	/**
	 * This hook runs after a confirmed pick has been stored, and before the selection flags are
	 * moved. It is empty here.
	 */
	public void onItemGClick() {

	}

	MultiChoiceAdapter	photoAdapter	= null;

	public class MultiChoiceAdapter extends BaseAdapter {

		/**
		 * This holds the image URIs that have already faded in once, in a synchronized list.
		 */
		List<String>	displayedImages	= Collections.synchronizedList(new LinkedList<String>());

		public class ViewHolder {

			ImageView	imgQueue;
			ImageView	imgQueueMultiSelected;
			ImageView	imgSelected;
		}

		private LayoutInflater	infalter;

		public MultiChoiceAdapter(Context c) {
			infalter = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return listBG.size();

		}

		@Override
		public BGObj getItem(int position) {

			return listBG.get(position);

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * This marks a cell's views as chosen and returns its entry, but it does not change the
		 * entry's flag. It returns null if the position is out of range or the view carries no
		 * ViewHolder tag.
		 */
		public BGObj changeSelection(View v, int position, boolean checked) {
			BGObj obj = null;
			try {
				obj = listBG.get(position);
				((ViewHolder) v.getTag()).imgQueueMultiSelected
						.setSelected(checked);

				((ViewHolder) v.getTag()).imgSelected.setVisibility(View.VISIBLE);

			} catch (NullPointerException | IndexOutOfBoundsException e) {
				obj = null;
			}
			return obj;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			final ViewHolder holder;
			// A new row is inflated and given a holder only when there is no recycled view.
			// Otherwise the recycled view's holder is reused.
			if (convertView == null) {

				convertView = infalter.inflate(R.layout.itembg, null);
				holder = new ViewHolder();
				holder.imgQueue = (ImageView) convertView.findViewById(R.id.imgQueue);
				holder.imgQueueMultiSelected = (ImageView) convertView.findViewById(R.id.imgQueueMultiSelected);
				holder.imgSelected = (ImageView) convertView.findViewById(R.id.imgIcoChecked);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			BGObj bg = listBG.get(position);

			// The row position is tagged on the thumbnail view.
			holder.imgQueue.setTag(position);

			imageLoader.displayImage("assets://" + bgmin + bg.getName(), holder.imgQueue, options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							if (loadedImage != null) {
								ImageView imageView = (ImageView) view;
								// The first completed load of a URI fades in over 500 ms. Later
								// loads of the same URI, such as after scrolling back, appear at
								// once.
								boolean firstDisplay = !displayedImages.contains(imageUri);
								if (firstDisplay) {
									FadeInBitmapDisplayer.animate(imageView, 500);
									displayedImages.add(imageUri);
								}
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri, View view, int current, int total) {
						}
					});

			// Both branches set every indicator explicitly, because a recycled view still holds
			// the previous row's state.
			if (!bg.isSelected()) {
				holder.imgQueueMultiSelected.setVisibility(View.VISIBLE);
				holder.imgQueueMultiSelected.setSelected(false);
				holder.imgSelected.setVisibility(View.GONE);
			} else {

				holder.imgQueueMultiSelected.setVisibility(View.VISIBLE);
				holder.imgQueueMultiSelected.setSelected(true);
				holder.imgSelected.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

	}

	private DisplayImageOptions	options;

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Each instance is one grid entry: an asset file name and whether it is the chosen background.
	 */
	public class BGObj {

		public BGObj(String name, boolean isSelected) {
			this.name = name;
			this.isSelected = isSelected;
		}

		String	name;
		boolean	isSelected;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

	}

	/**
	 * The layout must contain the R.id.admob banner view, because this is called after
	 * setContentView.
	 */
	public void initAds() {
		MCManager.init(this);
		Admobbanner admobbanner = (Admobbanner) findViewById(R.id.admob);
		admobbanner.show();
	}

	public void onRatingClick(View view) {
		new DialogRating(this).show();
	}

	public void onClickButton(View v) {

	}

}
