/*
 * When playback ends, restores the play icon on the row's button and resets the player to idle, so
 * the next click can set a new source.
 */
package com.cyvirel.traffic.tool;

import android.media.MediaPlayer;
import android.view.View;

import com.cyvirel.traffic.R;

class RoadListPlayCompletionListener implements MediaPlayer.OnCompletionListener {
	private View button;
	final RoadListAdapter owner;
	
	public RoadListPlayCompletionListener(RoadListAdapter adapter, View button) {
		owner = adapter;
		this.button = button;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		button.setBackgroundResource(R.drawable.player);
		mp.reset();
	}
}
