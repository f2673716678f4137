/*
 * Re-renders the article HTML into the content view, this time with the image getter so that
 * images now on disk are drawn; ContentUpdateListener posts it.
 */
package com.cyvirel.traffic.notes;

import android.text.Html;

class ContentTextUpdateTask implements Runnable {
    final ContentUpdateListener owner;

    ContentTextUpdateTask(ContentUpdateListener contentUpdateListener) {
        this.owner = contentUpdateListener;
    }

    @Override
    public void run() {
        this.owner.activity.contentView.setText(Html.fromHtml(this.owner.activity.newsLink, this.owner.activity.imageGetter, null));
    }
}
