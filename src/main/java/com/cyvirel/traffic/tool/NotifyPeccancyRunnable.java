/*
 * Posted to MainActivity.uiHandler by PeccancyProgressListener; when run, it calls
 * notifyDataSetChanged on that listener's PeccancyAdapter so the rows redraw.
 */
package com.cyvirel.traffic.tool;

class NotifyPeccancyRunnable implements Runnable {

                NotifyPeccancyRunnable(PeccancyProgressListener owner) {
                        this.owner = owner;
                }

                @Override
                public void run() {
                        owner.adapter.notifyDataSetChanged();
                }

                final PeccancyProgressListener owner;
        }
