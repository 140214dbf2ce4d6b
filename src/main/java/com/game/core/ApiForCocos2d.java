package com.game.core;

import android.os.Environment;
import android.os.StatFs;

/**
 * Storage figures for the script. Both are megabytes of internal storage, so that they fit the
 * int that GameHelper.sdkCallFunc returns.
 */
public class ApiForCocos2d {
	private static ApiForCocos2d instance;

	public static ApiForCocos2d getInstance() {
		// Not synchronized. The object holds no state, so a second instance changes nothing.
		if (instance == null) {
			instance = new ApiForCocos2d();
		}
		return instance;
	}

	public long freeSpace() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		// Integer division rounds down: 1,572,863 bytes gives 1 MB.
		return stat.getAvailableBytes() / (1024 * 1024);
	}

	public long totalSpace() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return stat.getTotalBytes() / (1024 * 1024);
	}
}
