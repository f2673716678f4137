/*
 * When notified that data is ready, posts a ContentTextUpdateTask to the main handler so the
 * content view is redrawn through that handler, not on the caller's thread.
 */
package com.cyvirel.traffic.notes;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.tool.DataCallback;

class ContentUpdateListener implements DataCallback {
    final NotesContentActivity activity;

    ContentUpdateListener(NotesContentActivity notesContentActivity) {
        this.activity = notesContentActivity;
    }

    @Override
    public void onDataReady() {
        MainActivity.uiHandler.post(new ContentTextUpdateTask(this));
    }
}
