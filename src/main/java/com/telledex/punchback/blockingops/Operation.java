package com.telledex.punchback.blockingops;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.ViewIds;
import com.telledex.punchback.util.AndroidVersion;

public class Operation extends Activity
{
	private WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// get a reference to the layout for this activity
		setContentView( LayoutIds.operation );

		// Fetch a reference to the webview element in the layout.
		webView = ( WebView ) findViewById( ViewIds.operationWebView );

		// create a custom client for the application
		webView.setWebViewClient(new FaqWebViewClient(this));

		// direct the webView to a page
		
		webView.loadUrl(AndroidVersion.getPagePath(this) + "FAQ.htm");
		
	}

	@Override
	public boolean dispatchKeyEvent( KeyEvent event )
	{
		if ( event.getKeyCode( ) == KeyEvent.KEYCODE_BACK )
		{
			if ( event.getAction( ) == KeyEvent.ACTION_DOWN )
			{
				if ( webView.canGoBack( ) )
					webView.goBack( );
				else
					finish( );

				return true;
			}
		}

		return super.dispatchKeyEvent( event );
	}

}
