/*
 * Bridges download progress to RoadAuditAdapter. Each progress value is stored in the adapter's
 * progress field, and a list refresh is posted through MainActivity.uiHandler.
 */
package com.cyvirel.traffic.tool;

import com.cyvirel.traffic.MainActivity;

class RoadAuditProgressListener implements ProgressListener {

                RoadAuditProgressListener(RoadAuditAdapter adapter) {
                        this.adapter = adapter;
                }

                @Override
                public void onProgress(int p) {

                        adapter.progress = p;
                        MainActivity.uiHandler.post(new NotifyRoadAuditRunnable(this));
                }
                final RoadAuditAdapter adapter;
        }
