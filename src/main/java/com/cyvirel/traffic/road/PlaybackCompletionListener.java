/*
 * When playback ends, resets the shared player so it can be loaded again and puts the play icon
 * back on playButton.
 */
package com.cyvirel.traffic.road;

import android.media.MediaPlayer;

import com.cyvirel.traffic.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener { 
    final PlayClickListener playClick;
	PlaybackCompletionListener (PlayClickListener p){
		playClick = p;
	}
    
	@Override
    public void onCompletion(MediaPlayer mp) { 
		playClick.player.reset();
		playClick.activity.playButton.setBackgroundResource(R.drawable.player); 
    }  
}
