/*
 * Toggles playback of the recording. A click during playback stops and resets the player and
 * restores the play icon. Otherwise it loads the recorder's file path, prepares synchronously,
 * starts playback and posts PlayingIconTask. PlaybackCompletionListener restores the player and
 * icon when playback ends.
 */
package com.cyvirel.traffic.road;

import android.media.MediaPlayer;
import android.view.View;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.R;

import java.io.IOException;

class PlayClickListener implements View.OnClickListener { 
    final RoadReleaseActivity activity;
    MediaPlayer player;
	public PlayClickListener (RoadReleaseActivity a,MediaPlayer p){
		activity = a;
		player = p;
	}
    @Override
    public void onClick(View view) {
        if (player.isPlaying()) { 
            player.stop();
            // reset returns the player to its idle state, so the next setDataSource call is
            // accepted.
            player.reset();
            view.setBackgroundResource(R.drawable.player); 
        } else { 
        	String recorderName = activity.recorder.getFilePath();
            player.setOnCompletionListener(new PlaybackCompletionListener(this));
            try { 
            	player.setDataSource(recorderName);
            	player.prepare(); 
            	player.start(); 
            	MainActivity.uiHandler.post(new PlayingIconTask(this));
            } catch (IllegalArgumentException e) { 
            	// A failed load or start also resets the player, so a later click can try again.
            	player.reset();
                e.printStackTrace();
            } catch (IllegalStateException e) { 
            	player.reset();
                e.printStackTrace();
            } catch (IOException e) { 
            	player.reset();
                e.printStackTrace(); 
            }
        } 
    } 
}
