/*
 * Bridges download progress to NewsListAdapter. Each progress value is stored in the adapter's
 * progress field, and a list refresh is posted through MainActivity.uiHandler instead of run
 * directly.
 */
package com.cyvirel.traffic.tool;

import com.cyvirel.traffic.MainActivity;

class AdapterProgressListener implements ProgressListener {

                AdapterProgressListener(NewsListAdapter adapter) {
                        this.adapter = adapter;
                }

                @Override
                public void onProgress(int p) {

                        adapter.progress = p;
                        MainActivity.uiHandler.post(new NotifyAdapterRunnable(this));
                }
                final NewsListAdapter adapter;
}
