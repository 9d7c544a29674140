package com.garreza.appstore;

import android.app.Activity;

import com.garreza.download.LbCommon;
import com.garreza.main.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads the app list, LbCommon.upload_url + "appcenter.json": a JSON array of objects with
 * name, icon, package and id. Relative icon and .apk addresses are taken from the list's address.
 */
public class AppCommon {
	public static final String LIST_FILE = "appcenter.json";

	// Blocks on the network; null without a connection or when the list can't be had
	public ObjMenuAppCenter initMenuAppCenter(Activity mActivity) {
		if (!Config.haveNetworkConnection(mActivity)) {
			return null;
		}
		HttpURLConnection connection = null;
		try {
			URL url = new URL(LbCommon.upload_url + LIST_FILE);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte data[] = new byte[1024];
			int count;
			while ((count = in.read(data)) != -1) {
				out.write(data, 0, count);
			}
			in.close();
			JSONArray array = new JSONArray(out.toString("UTF-8"));
			List<ObjAdsApp> listApps = new ArrayList<ObjAdsApp>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject app = array.getJSONObject(i);
				String id = app.getString("id");
				if (id.contains(".apk")) {
					id = new URL(url, id).toString();
				}
				listApps.add(new ObjAdsApp(app.getString("name"), new URL(url, app.getString("icon")).toString(),
						app.getString("package"), id));
			}
			return new ObjMenuAppCenter(listApps);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
