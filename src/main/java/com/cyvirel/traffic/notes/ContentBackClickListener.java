/*
 * Handles a click on the back control by finishing the NotesContentActivity it was built with.
 */
package com.cyvirel.traffic.notes;

import android.view.View;

class ContentBackClickListener implements View.OnClickListener {
    final NotesContentActivity activity;

    ContentBackClickListener(NotesContentActivity notesContentActivity) {
        this.activity = notesContentActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
