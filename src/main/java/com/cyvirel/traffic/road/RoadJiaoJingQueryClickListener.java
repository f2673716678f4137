package com.cyvirel.traffic.road;

import android.view.View;

/**
 * Query button on the JiaoJing screen: hides the message and back button, shows the spinner and
 * restarts the load.
 */
class RoadJiaoJingQueryClickListener implements View.OnClickListener {
    final RoadJiaoJingActivity activity;
    RoadJiaoJingQueryClickListener(RoadJiaoJingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.textView.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        // Each click starts a fresh thread running loadTask.
        new Thread(activity.loadTask).start();
    }
}
