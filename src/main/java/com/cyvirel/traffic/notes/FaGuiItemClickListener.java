/*
 * Opens the tapped row in NotesContentActivity. It reads the id, title and date from the row's
 * text views instead of the adapter data. These are added as extras together with the activity's
 * channelName, and the content screen is started.
 */
package com.cyvirel.traffic.notes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.tool.ItemClickCallback;

class FaGuiItemClickListener implements ItemClickCallback {
    final FaGuiListTask owner;

    FaGuiItemClickListener(FaGuiListTask faGuiListTask) {
        this.owner = faGuiListTask;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // These lookups depend on the row layout having these view ids; the values are the strings
        // the list task bound into them.
        TextView title = (TextView) view.findViewById(R.id.Text_notes_list_style_title);
        TextView newsID = (TextView) view.findViewById(R.id.Text_notes_list_style_id);
        TextView newsDate = (TextView) view.findViewById(R.id.Text_notes_list_style_date);
        // The activity's own launching intent is changed and reused, so any extras it already
        // carries go along to the content screen.
        Intent intent = this.owner.activity.getIntent();
        intent.putExtra("id", newsID.getText());
        intent.putExtra("title", title.getText());
        intent.putExtra("date", newsDate.getText());
        intent.putExtra("name", this.owner.activity.channelName);
        intent.setClass(this.owner.activity, NotesContentActivity.class);
        this.owner.activity.startActivity(intent);
    }
}
