/*
 * Supplies the row views for a list of ObjAdsApp entries. Each row is inflated from item_store and
 * shows the app's name, and its icon is loaded through the shared Universal Image Loader
 * singleton. The constructor initialises that singleton only if no earlier caller has done so. It
 * also builds display options that show a loading drawable while fetching and a gift icon for an
 * empty or failing address. Memory and disk caching are on, so scrolling back to a row doesn't
 * fetch its icon again.
 */
package com.garreza.appstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.bwlib.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

// The app list's items: icon and name
public class AdapterStore extends BaseAdapter {
	List<ObjAdsApp> listApps;
	LayoutInflater infalter;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	public AdapterStore(Context mContext, List<ObjAdsApp> listApps) {
		this.listApps = listApps;
		infalter = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		// a configuration builds caches and executors, and init keeps only the first one
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.ico_gift)
				.showImageOnFail(R.drawable.ico_gift).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	@Override
	public int getCount() {
		return listApps.size();
	}

	@Override
	public ObjAdsApp getItem(int position) {
		return listApps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without attaching it to the parent, because the AdapterView adds the row
			// itself. A recycled convertView is reused, and both the name and the icon are set
			// again below, so it never keeps the previous app's values.
			convertView = infalter.inflate(R.layout.item_store, parent, false);
		}
		ObjAdsApp app = listApps.get(position);
		((TextView) convertView.findViewById(R.id.tvw_name)).setText(app.getName());
		imageLoader.displayImage(app.getIcon(), (ImageView) convertView.findViewById(R.id.img_icon), options);
		return convertView;
	}
}
