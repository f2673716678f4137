/*
 * Posted to MainActivity.uiHandler by AdapterProgressListener; when run, it calls
 * notifyDataSetChanged on that listener's NewsListAdapter so the rows redraw.
 */
package com.cyvirel.traffic.tool;

class NotifyAdapterRunnable implements Runnable {

                NotifyAdapterRunnable(AdapterProgressListener owner) {
                        this.owner = owner;
                }

                @Override
                public void run() {
                        owner.adapter.notifyDataSetChanged();
                }

                final AdapterProgressListener owner;
        }
