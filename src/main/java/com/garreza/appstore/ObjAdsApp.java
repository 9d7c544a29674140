package com.garreza.appstore;

// One app of the app list
public class ObjAdsApp {
	String name;
	String icon;
	String packageName;
	// the store id, or a download link ending in .apk
	String packageId;

	public ObjAdsApp(String name, String icon, String packageName, String packageId) {
		this.name = name;
		this.icon = icon;
		this.packageName = packageName;
		this.packageId = packageId;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPackageId() {
		return packageId;
	}
}
