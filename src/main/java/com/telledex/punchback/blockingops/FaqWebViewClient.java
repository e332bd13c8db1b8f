/*
 * Sends each link clicked in the FAQ web view to an outside activity that can view it, started
 * through the Operation object, instead of loading it in place.
 */
package com.telledex.punchback.blockingops;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FaqWebViewClient extends WebViewClient {
	final Operation operation;

	FaqWebViewClient(Operation operation1) {
		super();
		operation = operation1;
	}

	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		boolean handled = false;
		// If no activity can handle this VIEW intent, the exception is swallowed and false is
		// returned, so the WebView loads the URL itself.
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		intent.addCategory("android.intent.category.BROWSABLE");
		try {
			operation.startActivity(intent);
			handled = true;
		} catch (ActivityNotFoundException activitynotfoundexception) {
		}
		return handled;
	}

	public final void onPageFinished(WebView webview, String url) {}
}
