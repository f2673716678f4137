/*
 * Restarts the KuaiXun first load after a failure. It hides the error title and back button and
 * shows the progress layout.
 */
package com.cyvirel.traffic.notes;

import android.view.View;

class KuaiXunRetryClickListener implements View.OnClickListener {
    
    final NotesKuaiXunActivity activity;
    
    KuaiXunRetryClickListener(final NotesKuaiXunActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {             
        activity.titleView.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);
        activity.progressLayout.setVisibility(View.VISIBLE);
        // A new Thread is created on every click because a Java Thread can be started only once.
        activity.loadThread = new Thread(activity.loadTask);
        activity.loadThread.start();
    }
    
}
