package com.velsavan.ad.model.po;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Placement settings built from JSON by Gson, so field names must match the JSON keys. fromJSON
 * and toJSON make a new Gson on each call.
 */
public class AdPlacement {

	public String slot;
	public String alternate;
	public int maxCacheCount;
	public Map<String, AdunitGroup> adunitGroup;

	/**
	 * from string to {@link AdPlacement} instance
	 *
	 * @param json string
	 * @return {@link AdPlacement} instance
	 */
	public static AdPlacement fromJSON(String json) {
		return new Gson().fromJson(json, AdPlacement.class);
	}

	/**
	 * from {@link AdPlacement} instance to Json
	 *
	 * @return json string
	 */
	public String toJSON() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String toString() {
		// isDefault is not a stored field. It is true only when slot equals "default".
		return "AdPlacement{" + "slot='" + slot + '\'' + ", alternate='" + alternate + '\'' + ", isDefault='"
				+ "default".equals(slot) + '\'' + ", maxCacheCount='" + maxCacheCount + '\''
				+ ", adunitGroupMap=" + adunitGroup + '}';
	}
}
