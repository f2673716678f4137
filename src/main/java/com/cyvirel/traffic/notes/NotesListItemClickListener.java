/*
 * Opens NotesContentActivity for a tapped row of the list owned by a NotesListUpdater. It sends
 * the row's displayed id, title and date plus the activity's title, reaching the activity through
 * the updater's activity field.
 */
package com.cyvirel.traffic.notes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.tool.ItemClickCallback;

class NotesListItemClickListener implements ItemClickCallback {
	final NotesListUpdater owner;

	NotesListItemClickListener(NotesListUpdater updater) {
		this.owner = updater;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,long id) {
		// 获取该行内的文本控件
		TextView titleView = (TextView) view.findViewById(R.id.Text_notes_list_style_title);
		TextView idView = (TextView) view.findViewById(R.id.Text_notes_list_style_id);
		TextView dateView = (TextView) view.findViewById(R.id.Text_notes_list_style_date);
		// 传递参数
		Intent intent = this.owner.activity.getIntent();
		// The extras are added to the intent from the activity's getIntent, not to a new Intent,
		// so extras it already carries are sent as well.
		intent.putExtra("id", idView.getText());
		intent.putExtra("title", titleView.getText());
		intent.putExtra("date", dateView.getText());
		// The activity's title goes along as "name", the channel the article screen shows.
		intent.putExtra("name", this.owner.activity.title);
		// 启动
		intent.setClass(this.owner.activity, NotesContentActivity.class);
		this.owner.activity.startActivity(intent);
	}
}
