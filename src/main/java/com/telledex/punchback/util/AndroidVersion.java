package com.telledex.punchback.util;

import android.content.Context;

/**
 * Helpers that depend on the platform.
 */
public final class AndroidVersion {
	private AndroidVersion() {
	}

	/** Where the app's own web pages (assets) are loaded from; a page's file name follows. */
	public static String getAssetBaseUrl(Context context) {
		return "file:///android_asset/";
	}
}
