/*
 * Restores the idle image on the button given at creation and resets the finished player, so the
 * next PlayClickListener click can call setDataSource on it again.
 */
package com.cyvirel.traffic.tool;

import android.media.MediaPlayer;
import android.view.View;

import com.cyvirel.traffic.R;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    private View playButtonView;//录音播放按钮
    final RoadAuditAdapter owner;
    public PlayCompletionListener(RoadAuditAdapter owner,View v) {
        this.playButtonView = v; 
        this.owner = owner;
    } 
    
    /** 录音播放完成时，变换录音播放按钮背景图片，并重置多媒体 */ 
    public void onCompletion(MediaPlayer mp) {
        playButtonView.setBackgroundResource(R.drawable.player);
        mp.reset();
    } 
}
