/*
 * Toggles a row's audio on click. If the player is playing, it is stopped and reset and the button
 * goes back to its idle image. Otherwise the row's path is loaded, prepared synchronously and
 * started, and the button shows the playing image. A PlayCompletionListener registered before each
 * start restores the button and resets the player when the track ends.
 */
package com.cyvirel.traffic.tool;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.cyvirel.traffic.R;

import java.io.IOException;

class PlayClickListener implements View.OnClickListener {
    private int position;
    final RoadAuditAdapter owner;
    private MediaPlayer player;
    public PlayClickListener(RoadAuditAdapter owner,int position, MediaPlayer player) {
        this.owner = owner;
    	this.position = position; 
        this.player = player; 
    } 
    
    public void onClick(View v) {
        if (player.isPlaying()) { 
            player.stop(); 
            player.reset();
            v.setBackgroundResource(R.drawable.player);
        } else { 
            // The path is looked up under the position as a decimal string, e.g. row 3 under "3".
            String path = (String) owner.audioTexts.get(this.position+""); 
            System.out.println("click path-->"+path);
            Uri uri = Uri.parse(path);
            player.setOnCompletionListener(new PlayCompletionListener(owner,v));
            try { 
                player.setDataSource(owner.context, uri); 
                player.prepare(); 
                player.start(); 
                //变换图标
                v.setBackgroundResource(R.drawable.playing); 
            } catch (IllegalArgumentException e) { 
                // Each failure resets the player so a later click can set a new data source, and
                // the button keeps its idle image.
                player.reset(); 
                e.printStackTrace(); 
            } catch (SecurityException e) { 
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
