/*
 * Play and stop toggle for one row of RoadListAdapter. A click while the player is playing stops
 * it, resets it and restores the play icon. Otherwise the click looks up the row's path in the
 * adapter's playPaths by position string, plays it and shows the playing icon.
 */
package com.cyvirel.traffic.tool;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.cyvirel.traffic.R;

import java.io.IOException;

class RoadListPlayClickListener implements View.OnClickListener {
	private MediaPlayer player;
	private int position;
	final RoadListAdapter owner;
	public RoadListPlayClickListener(RoadListAdapter adapter, int position, MediaPlayer player) {
		owner = adapter;
		this.position = position;
		this.player = player;
	}
	
	@Override
	public void onClick(View v) {
		// A click while anything is playing on this player only stops it; a further click is
		// needed to start this row.
		if (player.isPlaying()) {
			player.stop();
			player.reset();
			v.setBackgroundResource(R.drawable.player);
		} else {
			// Keys are the position as a string, so row 3 reads key "3".
			String playPath = (String) owner.playPaths.get(position + "");
			System.out.println("click path-->" + playPath);
			Uri uri = Uri.parse(playPath);
			player.setOnCompletionListener(new RoadListPlayCompletionListener(owner, v));
			// Each failure resets the player to idle, so the next click can set a new data source.
			try {
				player.setDataSource(owner.context, uri);
				player.prepare();
				player.start();
				v.setBackgroundResource(R.drawable.playing);
			} catch (IllegalArgumentException e) {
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
