package com.cyvirel.traffic.road;

import android.view.View;

/**
 * Retry button on the CheYou screen: hides the message and retry button, shows the spinner and
 * starts the load.
 */
class RoadCheYouRetryClickListener implements View.OnClickListener {
    final RoadCheYouActivity activity;
    RoadCheYouRetryClickListener(RoadCheYouActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.textView.setVisibility(View.GONE);
        activity.retryButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        // loadTask runs on a new thread so the network call stays off the UI thread.
        new Thread(activity.loadTask).start();
    }
}
