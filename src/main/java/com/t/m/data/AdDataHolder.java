/*
 * Keeps one list of InitData and one of AdConfig, both created empty, and the getters return the
 * live lists, so callers fill and read them in place.
 */
package com.t.m.data;

import com.t.m.model.AdConfig;
import com.t.m.model.InitData;

import java.util.ArrayList;

public final class AdDataHolder {	

	private ArrayList<InitData> initDataList = new ArrayList<InitData>();
	private ArrayList<AdConfig> adConfigList = new ArrayList<AdConfig>();

	public final ArrayList<InitData> getInitDataList() {
		return initDataList;
	}	

	public final ArrayList<AdConfig> getAdConfigList() {
		return adConfigList;
	}
}
