package com.cyvirel.traffic.notes;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.File;

/**
 * Returns cached images from disk; an uncached or undecodable one yields null and is queued for download.
 */
class HtmlImageGetter implements Html.ImageGetter {
    final NotesContentActivity activity;

    HtmlImageGetter(NotesContentActivity notesContentActivity) {
        this.activity = notesContentActivity;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Cached images are stored under the hash code of their URL
        String filename = String.valueOf(source.hashCode());
        Drawable drawable = null;
        source.substring(source.lastIndexOf(".") + 1);
        System.out.println(source);
        String filepath = this.activity.imageDir + filename;
        File tempFile = new File(filepath);
        // A file that cannot be decoded (e.g. cut short by an interrupted download) counts as not cached.
        if (tempFile.exists() && (drawable = Drawable.createFromPath(filepath)) != null) {
            System.out.println("use sdcard");
            System.out.println("screenwidth-->" + this.activity.screenWidth);
            // Scales to screen width minus 10 px while keeping the aspect ratio; e.g. screen 480,
            // image 235x100 gives 470x200.
            float height = (((float) (this.activity.screenWidth - 10)) / ((float) drawable.getIntrinsicWidth())) * ((float) drawable.getIntrinsicHeight());
            drawable.setBounds(0, 0, this.activity.screenWidth - 10, (int) height);
        } else {
            System.out.println("use download");
            // items and relatedItems stay index-aligned: the URL and its cache filename are added
            // together.
            this.activity.items.add(source);
            this.activity.relatedItems.add(filename);
        }
        return drawable;
    }
}
