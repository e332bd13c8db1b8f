/*
 * Popup window that shows a caller's number and caller id so the user can act on that caller.
 * onCreate reads both values from the intent extras and fills the two text views. It turns the
 * call checkbox on and the message checkbox off, then wires the action button and both checkboxes
 * to listener objects that are given this window. It also loads the answer and end mode flags and
 * the default call and message options from preferences. The static helpers take the window or a
 * context as an argument: one turns the option strings into action codes and adds the caller to
 * the block list, and the other starts PunchBackIntentService.
 */
package com.telledex.punchback.blockingops;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

public class InCallPopUpWnd extends Activity
{
	
	private static final String TAG = InCallPopUpWnd.class.getSimpleName();
	
	private TextView numberView;
	private TextView callerIdView;
	Button actionButton;
	private CheckBox callCheckBox;
	private CheckBox messageCheckBox;
	private Bundle extras;
	boolean addToBlockList;
	
	boolean addToProfile;
	
	String number;
	String callerId;
	
	String callOption;
	String messageOption;
	
	private SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	
	BlockDatabase logDatabase;
	Context context;
    AudioManager audioManager;

	Handler popupHandler;
	private boolean newAnswerMode = false;
	boolean newEndMode = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	   //Request window without title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		// Get a reference to the layout for this activity.
		setContentView( LayoutIds.inCallPopup );
			
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);			

		preferences = getApplicationContext().getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
		preferencesEditor = preferences.edit();		
		
		context = this;
		
		// Fetch the textView widgets.
		numberView = ( TextView ) findViewById( ViewIds.popupNumber );
		callerIdView = ( TextView ) findViewById( ViewIds.popupCallerId );
		
		// Fetch the action buttons.
		actionButton = ( Button ) findViewById( ViewIds.popupActionButton );


		// Fetch the checkbox widgets.
		callCheckBox = ( CheckBox ) findViewById( ViewIds.popupCallCheckBox );
		callCheckBox.setChecked(true);
				
		// Fetch the checkbox widgets.
		messageCheckBox = ( CheckBox ) findViewById( ViewIds.popupMessageCheckBox );
		messageCheckBox.setChecked(false);

		// These start values match the checkbox states set just above.
		addToBlockList = true;
		addToProfile = false;		
					
		// Get the extras Bundle.
		extras = getIntent( ).getExtras( );

		// Recover the message variables.
		if (extras != null)
		{
			number = extras.getString ("number");
			callerId = extras.getString ("callerid");
			
	    	// A blank or whitespace-only caller id is shown as "Unknown", and that same text is
	    	// stored if the caller is added to the block list.
	    	if (callerId == null || callerId.trim().length() == 0)
	    		callerId = "Unknown";
		
			numberView.setText (number);
			callerIdView.setText (callerId);		
		}
		
	    logDatabase = new BlockDatabase(this);

		audioManager = (AudioManager) getSystemService( Context.AUDIO_SERVICE );
	
		//the behavior of the action button is connected to a listener
		PopupAnswerClickListener answerButtonListener = new PopupAnswerClickListener(this);
		actionButton.setOnClickListener(answerButtonListener);
		
		callCheckBox.setOnCheckedChangeListener(new CallCheckChangeListener(this));
		messageCheckBox.setOnCheckedChangeListener(new MessageCheckChangeListener(this));
		
		popupHandler = new PopupHandler(this);
		
	    newAnswerMode = preferences.getBoolean("new_answer_mode", false);
	    newEndMode = preferences.getBoolean("new_end_mode", false);
	    
	    // The defaults "hangup" and "erase" apply when nothing is stored, and addNumberToBlockList
	    // turns them into codes 2 and 1.
	    callOption = preferences.getString("popup_default_call_option", "hangup");
	    messageOption = preferences.getString("popup_default_msg_option", "erase");
	    
	}

	// Adds the caller to the block list with the default popup options
	static void addNumberToBlockList(InCallPopUpWnd wnd)
	{
		int callAction;
		int messageAction;

		// Needs onCreate to have set logDatabase, callOption and messageOption. number stays null
		// when the intent carried no extras.
		wnd.logDatabase.open();

		// Call options map as noaction 0, vm 1, hangup 2, mute 3; any other string becomes 0.
		if (wnd.callOption.compareTo("noaction") == 0)
			callAction = 0;
		else if (wnd.callOption.compareTo("vm") == 0)
			callAction = 1;
		else if (wnd.callOption.compareTo("hangup") == 0)
			callAction = 2;
		else if (wnd.callOption.compareTo("mute") == 0)
			callAction = 3;
		else
			callAction = 0;

		// Message options map as noaction 0, erase 1, save 2, hide 3, reply 4; any other string
		// becomes 0.
		if (wnd.messageOption.compareTo("noaction") == 0)
			messageAction = 0;
		else if (wnd.messageOption.compareTo("erase") == 0)
			messageAction = 1;
		else if (wnd.messageOption.compareTo("save") == 0)
			messageAction = 2;
		else if (wnd.messageOption.compareTo("hide") == 0)
			messageAction = 3;
		else if (wnd.messageOption.compareTo("reply") == 0)
			messageAction = 4;
		else
			messageAction = 0;

		// A result of -1L means the insert did not happen, so no toast is shown. The database is
		// closed afterwards in both cases.
		if (wnd.logDatabase.addBlackListNumber(wnd.number, wnd.callerId, null, callAction, messageAction, 0L, 0, 0, 0, null, null, 0) != -1L)
			Toast.makeText(wnd, wnd.number + " " + wnd.getString(StringIds.addedToBlockList), Toast.LENGTH_LONG).show();

		wnd.logDatabase.close();
	}

	static void startPunchBackIntentService(Context context)
	{
		Intent serviceIntent = new Intent(context, PunchBackIntentService.class);
		// The "from" extra tells the service that the request came from this popup.
		serviceIntent.putExtra("from", "incallpopup");
		context.startService(serviceIntent);
	}

}
