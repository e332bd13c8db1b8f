/*
 * Full-screen activity that, when opened, takes the ringer out of silent or vibrate mode. It then
 * sets the ring stream to half its maximum and raises it one step. Finally it shows a message and
 * a done button handled by RingVolumeDoneListener.
 */
package com.telledex.punchback.blockingops;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.ViewIds;

public class IncreaseRingVolume extends Activity
{	
	private static final String TAG = IncreaseRingVolume.class.getSimpleName();

    private AudioManager audioManager;

	private TextView messageView;	
	
	private Button doneButton;	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//Request window without title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
			      WindowManager.LayoutParams.FLAG_FULLSCREEN);	   
        
		setContentView( LayoutIds.increaseRingVolume );
		
	    audioManager = (AudioManager) getSystemService( Context.AUDIO_SERVICE );
	   
	    messageView = ( TextView ) findViewById( ViewIds.ringVolumeMessage );	    
	    doneButton = ( Button ) findViewById( ViewIds.ringVolumeDone );

	    // While this screen is shown, the hardware volume keys adjust the ring stream.
	    setVolumeControlStream(AudioManager.STREAM_RING);
   		int streamMaxRingVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
   		int streamRingVolume = streamMaxRingVolume;
   		// The ringer is set to normal mode before the ring volume is changed.
   		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Worked example: with a ring maximum of 7, integer division sets the volume to 3, and the
        // raise below lifts it to 4.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, streamMaxRingVolume/2, AudioManager.FLAG_ALLOW_RINGER_MODES);
        audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_RAISE, AudioManager.FLAG_ALLOW_RINGER_MODES);
        streamRingVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

        //the behavior of the done button is connected to a listener
	    RingVolumeDoneListener doneButtonListener = new RingVolumeDoneListener(this);
		doneButton.setOnClickListener(doneButtonListener);   
		
	}
	
	

}
