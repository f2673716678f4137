/*
 * Opens the detail screen when a row of the JingZhong list is tapped. It reads the row's id, title
 * and date text views, adds them with the owner activity's title to that activity's own intent,
 * and starts NotesContentActivity with it.
 */
package com.cyvirel.traffic.notes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.tool.ItemClickCallback;

/**
 * 列表子项点击事件
 */
class JingZhongItemClickListener implements ItemClickCallback {

	final NotesJingZhongUpdateTask holder;
    
    JingZhongItemClickListener(final NotesJingZhongUpdateTask updateTask) {
    	holder = updateTask;
    }
    
		@Override
		public void onItemClick(AdapterView parent, View view,
				int position, long id) {
			// The tapped row must contain these three ids, as rows built from notes_list_style do;
			// otherwise findViewById returns null and getText throws.
			TextView titleView = (TextView) view.findViewById(R.id.Text_notes_list_style_title);
			TextView idView = (TextView) view.findViewById(R.id.Text_notes_list_style_id);
			TextView dateView = (TextView) view.findViewById(R.id.Text_notes_list_style_date);
			// getIntent returns the intent that started the owner activity, so its existing extras
			// are passed on, and these four keys overwrite any earlier values.
			Intent noteContentIntent = holder.owner.getIntent();
			noteContentIntent.putExtra("id", idView.getText());
			noteContentIntent.putExtra("title", titleView.getText());
			noteContentIntent.putExtra("date", dateView.getText());
			noteContentIntent.putExtra("name", holder.owner.title);
			noteContentIntent.setClass(holder.owner, NotesContentActivity.class);
			holder.owner.startActivity(noteContentIntent);
		}
		
	}
