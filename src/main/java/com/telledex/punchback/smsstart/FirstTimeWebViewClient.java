/*
 * Keeps link clicks in the first-time page out of the WebView by handing each URL to an external
 * viewing app.
 */
package com.telledex.punchback.smsstart;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FirstTimeWebViewClient extends WebViewClient {

    final firsttime activity;
    
    FirstTimeWebViewClient(firsttime _activity) {
    	activity = _activity;
    }
    
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	boolean isUrlLoaded = false;
    	
    	// Make use of default browser to handle hyperlinks
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
        		Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
        	activity.startActivity(intent);
        	isUrlLoaded = true;
        } catch (ActivityNotFoundException e) {
        	
        }
		// True means another app took the link and the WebView loads nothing. False, when no app
		// can handle it, lets the WebView load the page itself.
		return isUrlLoaded;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		
	}
}
