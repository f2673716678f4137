/*
 * Opens ZiXunContentActivity for a clicked row, reading the article id back from the row's id
 * TextView. The title passed is the channel title at this listener's index, so the content header
 * shows the channel rather than the article.
 */
package com.cyvirel.traffic.zixun;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvirel.traffic.R;

/** 跳转到ZiXunContentActivity */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	
	final ZiXunMainActivity owner;
	
	int index = 0;
	
	public ListItemClickListener(ZiXunMainActivity owner,int index) {
		this.owner = owner;
		this.index = index;
	}

	public void onItemClick(AdapterView l, View itemView, int position,
			long id) {
		TextView text = (TextView) itemView.findViewById(R.id.Text_zixun_list_style_id);
		Intent intent = new Intent();
		intent.putExtra("id", text.getText().toString().trim());
		intent.putExtra("title",owner.channelTitles[index]);
		intent.setClass(owner, ZiXunContentActivity.class);
		owner.startActivity(intent);
	}

}
