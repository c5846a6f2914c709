package com.rensalia.appmanager;

// An app of the feed: display name, package id or .apk URL, icon URL.
public class ObjAdsApp {
	private final String name, id, icon;

	ObjAdsApp(String name, String id, String icon) {
		this.name = name;
		this.id = id;
		this.icon = icon;
	}

	/**
	 * Returns the display name. The package id or .apk URL comes from getPackageId.
	 */
	public String getPackageName() {
		return name;
	}

	public String getPackageId() {
		return id;
	}

	public String getIcon() {
		return icon;
	}
}
