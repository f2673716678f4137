package com.cyvirel.traffic.road;

import android.view.View;

/**
 * Retry button on the JiaoJing screen: hides the message and retry button, shows the spinner and
 * restarts the load.
 */
class RoadJiaoJingRetryClickListener implements View.OnClickListener {
    final RoadJiaoJingActivity activity;
    RoadJiaoJingRetryClickListener(RoadJiaoJingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.textView.setVisibility(View.GONE);
        activity.retryButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        // Each click starts a fresh thread running loadTask.
        new Thread(activity.loadTask).start();
    }
}
