/*
 * Posted to MainActivity.uiHandler by RoadAuditProgressListener; when run, it calls
 * notifyDataSetChanged on that listener's RoadAuditAdapter so its rows redraw.
 */
package com.cyvirel.traffic.tool;

class NotifyRoadAuditRunnable implements Runnable {

                NotifyRoadAuditRunnable(RoadAuditProgressListener owner) {
                        this.owner = owner;
                }

                @Override
                public void run() {
                        owner.adapter.notifyDataSetChanged();
                }

                final RoadAuditProgressListener owner;
        }
