/*
 * Links the app to a Dropbox account and hosts the backup and restore buttons. onCreate builds the
 * client session, reusing an access token pair saved in the "prefs" preferences, and wires the
 * three buttons to their listeners. When the session's a() reports true on resume, onResume
 * completes the link with b(), stores the token pair from d() and marks the user logged in. logOut
 * reverses this. The loggedIn flag and the session and statusText fields are read by the listener
 * and task classes in this package.
 */
package com.telledex.punchback.dropbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dropbox.client2.b.j;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

public class DropboxMain extends Activity 
{
    private static final String TAG = DropboxMain.class.getSimpleName();
    
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final com.dropbox.client2.b.h ACCESS_TYPE = com.dropbox.client2.b.h.APP_FOLDER;
        

    
	// Button to trigger authorization
    private Button authButton;
    // Area containing download/upload controls
    private LinearLayout buttonLayout;
    private Button backupButton;
    private Button restoreButton;
    // Status field
    TextView statusText;
    
    // Flag to check auth state
    boolean loggedIn;
    
    /**
     * Set once in onCreate and read by AuthClickListener, BackupClickListener and the tasks they
     * start.
     */
    com.dropbox.client2.a_2 session;
    


	
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        
        // Build the auth session from the app key pair, reusing stored access tokens when present
        com.dropbox.client2.b.f appKeys = new com.dropbox.client2.b.f(APP_KEY, APP_SECRET);
        
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        String key = prefs.getString("ACCESS_KEY", null);
        String secret = prefs.getString("ACCESS_SECRET", null);
        String[] stored = null;
        if (key != null && secret != null)
        	stored = new String[] { key, secret };        	        
        
        
        com.dropbox.client2.android.a_2 authSession = null;
        // A stored token is reused only when both the key and the secret are present; if only one
        // is stored, the session is built without a token.
        if (stored != null) {
            com.dropbox.client2.b.e accessToken = new com.dropbox.client2.b.e(stored[0], stored[1]);
            authSession = new com.dropbox.client2.android.a_2(appKeys, ACCESS_TYPE, accessToken);
        } else {
            authSession = new com.dropbox.client2.android.a_2(appKeys, ACCESS_TYPE);
        }
        session = new com.dropbox.client2.a_2(authSession);
        
        setContentView(LayoutIds.dropbox_main);
        // checkAppKeySetup may call finish(), but finish does not end onCreate, so the views below
        // are still looked up and wired.
        checkAppKeySetup();
		
		
		// Basic Android widgets
		authButton = (Button)findViewById(ViewIds.auth_button);
        authButton.setOnClickListener(new AuthClickListener(this));
        
        buttonLayout = (LinearLayout)findViewById(ViewIds.upload_form);
        statusText = (TextView)findViewById(ViewIds.status_text);
        
        restoreButton = (Button)findViewById(ViewIds.restore_button);
        
        restoreButton.setOnClickListener(new DownloadClickListener(this));
        backupButton = (Button)findViewById(ViewIds.backup_button);
        backupButton.setOnClickListener(new BackupClickListener(this));
        
        // setLoggedIn touches all three buttons, so it must run after they are found; the starting
        // state is the boolean returned by g().
        setLoggedIn(session.a().g());
        
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        com.dropbox.client2.android.a_2 session = this.session.a();

        // When a() is true, b() is called before d(), and the resulting pair is saved under the
        // ACCESS_KEY and ACCESS_SECRET names that onCreate reads on the next start.
        if (session.a()) {
            try {
            	session.b();
                j tokens = session.d();
                
                String access_key = tokens.a;
                String access_secret = tokens.b;
                
                
    			SharedPreferences settings = getSharedPreferences("prefs", MODE_PRIVATE);
    	        SharedPreferences.Editor edit = settings.edit();
    	        // save current access key and secret on shared preferences
    	        edit.putString("ACCESS_KEY", access_key);
    	        edit.putString("ACCESS_SECRET", access_secret);
    	        // apply() updates the in-memory preferences at once and writes them to disk in the
    	        // background.
    	        edit.apply();

                setLoggedIn(true);
            } catch (IllegalStateException e) {
                // An IllegalStateException from these calls leaves loggedIn unchanged and only
                // shows the auth error followed by its message.
                showToast(getString(StringIds.dropbox_auth_error) + e.getLocalizedMessage());
                
            }
        }

    }
    
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
    	
    }
    
    void logOut()
    {
        session.a().h();
        
		// The clear() below removes every key in "prefs", not only the token pair.
		SharedPreferences settings = getSharedPreferences("prefs", MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		// remove preferences from system
		edit.clear();
		edit.apply();
    
		setLoggedIn(false);
    }
    
    /**
     * Disabling backup and restore while loggedIn is false keeps their click listeners from
     * running without a linked session.
     */
    private void setLoggedIn(boolean loggedIn)
    {        
    	this.loggedIn = loggedIn;
        if (loggedIn) {
            authButton.setText(StringIds.dropbox_unlink);
            backupButton.setEnabled(true);
            restoreButton.setEnabled(true);
        } else {
            authButton.setText(StringIds.dropbox_link);
            backupButton.setEnabled(false);
            restoreButton.setEnabled(false);
            
        }
    }
    
    private void showToast(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
    
    private void checkAppKeySetup()
    {
	   if (APP_KEY.startsWith("CHANGE") ||
	            APP_SECRET.startsWith("CHANGE"))
	    {
	        showToast("You must apply for an app key and secret from developers.dropbox.com");
	        finish();
	        return;
	    }
	    
	    // Check if the app has set up its manifest properly.
	    Intent testIntent = new Intent(Intent.ACTION_VIEW);
	    String scheme = "db-" + APP_KEY;
	    String uri = scheme + "://1/test";
	    testIntent.setData(Uri.parse(uri));
	    PackageManager pm = getPackageManager();
	    if (0 == pm.queryIntentActivities(testIntent, 0).size()) 
	    {
	        showToast("URL scheme in your app's " +
	                "manifest is not set up correctly. You should have a " +
	                "com.dropbox.client2.android.AuthActivity with the " +
	                "scheme: " + scheme);
	        finish();
	    }
    }

}
