package com.garreza.appstore;

import android.content.Context;

import java.util.List;

// The app list as downloaded by AppCommon
public class ObjMenuAppCenter {
	List<ObjAdsApp> listAdsApp;

	public ObjMenuAppCenter(List<ObjAdsApp> listAdsApp) {
		this.listAdsApp = listAdsApp;
	}

	public List<ObjAdsApp> getListAdsApp(Context mContext) {
		return listAdsApp;
	}
}
