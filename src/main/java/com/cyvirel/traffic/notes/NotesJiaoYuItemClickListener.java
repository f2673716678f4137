/*
 * Opens NotesContentActivity for a tapped JiaoYu row, passing the id, title and date shown in that
 * row's text views.
 */
package com.cyvirel.traffic.notes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.tool.ItemClickCallback;

class NotesJiaoYuItemClickListener implements ItemClickCallback {
	final NotesJiaoYuUpdateTask task;

	NotesJiaoYuItemClickListener(NotesJiaoYuUpdateTask updateTask) {
		this.task = updateTask;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 获取该行内的文本控件
		TextView titleView =(TextView) view.findViewById(R.id.Text_notes_list_style_title);
		TextView idView = (TextView) view.findViewById(R.id.Text_notes_list_style_id);
		TextView dateView = (TextView) view.findViewById(R.id.Text_notes_list_style_date);
		// 传递参数
		Intent intent = this.task.owner.getIntent();
		// The extras are put on the intent returned by the activity's getIntent rather than on a
		// new Intent. Whatever extras it already holds travel along, and only its target class is
		// changed before the launch.
		intent.putExtra("id", idView.getText());
		intent.putExtra("title", titleView.getText());
		intent.putExtra("date", dateView.getText());

		// 启动
		intent.setClass(this.task.owner, NotesContentActivity.class);
		this.task.owner.startActivity(intent);
	}
}
