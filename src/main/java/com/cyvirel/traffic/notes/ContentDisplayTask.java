/*
 * Fills the article screen once the content reply has been parsed. On an explicit "false" status
 * it only puts the server message in the title view. Otherwise it renders the HTML, lets the image
 * getter collect the missing images, passes those lists to dataHelper.save, and sets the date and
 * title.
 */
package com.cyvirel.traffic.notes;

import android.text.Html;

import com.cyvirel.traffic.tool.SimpleResultHandler;

class ContentDisplayTask implements Runnable {
    final NotesContentActivity activity;

    ContentDisplayTask(NotesContentActivity notesContentActivity) {
        this.activity = notesContentActivity;
    }

    @Override
    public void run() {
        String status = SimpleResultHandler.result.getStatus();
        // A null status is replaced with a non-false value, so only an explicit "false" stops
        // rendering.
        if (status == null) {
            status = "0";
        }
        if (status.equals("false")) {
            this.activity.titleView.setText(SimpleResultHandler.result.getMessage());
            return;
        }
        // This first render passes no image getter, so the text shows at once without loaded
        // images.
        this.activity.contentView.setText(Html.fromHtml(this.activity.newsLink));
        // Second pass only collects the images that still need downloading
        Html.fromHtml(this.activity.newsLink, this.activity.imageGetter, null);
        // The lists passed here are the ones the image getter appended to in the pass above, so
        // this call has to follow it.
        this.activity.dataHelper.save(this.activity.items, this.activity.imageDir, this.activity.relatedItems);
        this.activity.dateView.setText(this.activity.newsDate);
        this.activity.titleView.setText(this.activity.newsTitle);
    }
}
