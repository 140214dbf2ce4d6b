/*
 * Tests Build fields for markers of emulator images, such as a fingerprint starting with "generic"
 * or goldfish or ranchu hardware. Only if none match does it check for a network operator named
 * "android". The answer is returned as the text "true" or "false".
 */
package com.game.core;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class CheckEmulatorUtils {

	/** "true" when the build or the network operator shows an emulator, else "false". */
	public static String isEmulator(Context context) {
		boolean emulator = Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.toLowerCase().contains("emulator")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT)
				|| Build.HARDWARE.contains("goldfish")
				|| Build.HARDWARE.contains("ranchu");
		if (!emulator && context != null) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Skipped when the context is null; a missing telephony service counts as no emulator.
			emulator = tm != null && "android".equalsIgnoreCase(tm.getNetworkOperatorName());
		}
		return String.valueOf(emulator);
	}
}
