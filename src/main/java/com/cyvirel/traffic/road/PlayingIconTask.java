/*
 * Posted to the UI thread after playback starts, this switches playButton to the playing icon.
 */
package com.cyvirel.traffic.road;

import com.cyvirel.traffic.R;

class PlayingIconTask implements Runnable { 
    final PlayClickListener playClick;
    PlayingIconTask (PlayClickListener p){
		playClick = p;
	}
    @Override
    public void run(){
        playClick.activity.playButton.setBackgroundResource(R.drawable.playing); 
    } 
}
