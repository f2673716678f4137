/*
 * Handles the retry button: it hides the error title and button, shows the progress layout again
 * and reruns the activity's loadTask on a new thread.
 */
package com.cyvirel.traffic.notes;

import android.view.View;

class FaGuiRetryClickListener implements View.OnClickListener {
    final NotesFaGuiActivity activity;

    FaGuiRetryClickListener(NotesFaGuiActivity notesFaGuiActivity) {
        this.activity = notesFaGuiActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.titleView.setVisibility(View.GONE);
        this.activity.backButton.setVisibility(View.GONE);
        this.activity.progressLayout.setVisibility(View.VISIBLE);
        // A fresh Thread is built on each click because a Java Thread cannot be started twice.
        this.activity.loadThread = new Thread(this.activity.loadTask);
        this.activity.loadThread.start();
    }
}
