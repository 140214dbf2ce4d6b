package com.game.core;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {

	/** Total internal storage in bytes, as text. */
	public static String getTotalInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		// Multiplying longs avoids int overflow on storage larger than 2 GB.
		return String.valueOf(stat.getBlockSizeLong() * stat.getBlockCountLong());
	}
}
