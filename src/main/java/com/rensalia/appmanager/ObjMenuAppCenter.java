package com.rensalia.appmanager;

import android.content.Context;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

// Feed: {"apps": [{"name", "id" (package id or .apk path), "icon"}]}
public class ObjMenuAppCenter {
	private final List<ObjAdsApp> apps = new ArrayList<>();

	// Relative icon and .apk paths are resolved against the feed URL.
	public ObjMenuAppCenter(String json, String feedUrl) throws Exception {
		URL base = new URL(feedUrl);
		// A missing key or a wrong type throws, so one bad entry fails the whole feed.
		JSONArray a = new JSONObject(json).getJSONArray("apps");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			String id = o.getString("id");
			// Only ids ending in .apk are resolved against the feed's folder. Absolute URLs pass
			// through unchanged, and package ids are kept as they are.
			if (id.endsWith(".apk")) id = new URL(base, id).toString();
			apps.add(new ObjAdsApp(o.getString("name"), id, new URL(base, o.getString("icon")).toString()));
		}
	}

	/**
	 * context is unused. This returns the list itself, not a copy.
	 */
	public List<ObjAdsApp> getListAdsAppFull(Context context) {
		return apps;
	}
}
