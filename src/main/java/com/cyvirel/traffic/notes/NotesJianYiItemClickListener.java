/*
 * Opens NotesContentActivity for a tapped row of the JianYi list, sending the id, title and date
 * that the row's own text views display as extras.
 */
package com.cyvirel.traffic.notes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.tool.ItemClickCallback;

class NotesJianYiItemClickListener implements ItemClickCallback {
	final NotesJianYiUpdateTask task;

	NotesJianYiItemClickListener(NotesJianYiUpdateTask updateTask) {
		this.task = updateTask;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 获取该行内的文本控件
		TextView titleView = (TextView) view.findViewById(R.id.Text_notes_list_style_title);
		TextView idView = (TextView) view.findViewById(R.id.Text_notes_list_style_id);
		TextView dateView = (TextView) view.findViewById(R.id.Text_notes_list_style_date);
		// 传递参数
		Intent intent = this.task.owner.getIntent();
		// The values are read from the tapped row's text views, not looked up in dataList by
		// position, so the article screen gets exactly what the row shows.
		intent.putExtra("id", idView.getText());
		intent.putExtra("title", titleView.getText());
		intent.putExtra("date", dateView.getText());

		// 启动
		intent.setClass(this.task.owner,NotesContentActivity.class);
		this.task.owner.startActivity(intent);
	}
}
